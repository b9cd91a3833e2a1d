/*
 * Fills the header of a weekly chart layout built on BaseChartLayout. It sets the average label,
 * built from two string resources as "average(min)", and shows "-" as the average value. The week
 * range text and the year are both taken from the current time. findWeekCachedView looks up child
 * views by id and caches them.
 */
package com.cytevex.widget.workoutchart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import chart.BaseChartLayout

import util.getYear
import util.toWeekRangeText

import java.util.HashMap

import ixbelia.absworkout.abexercises.abs.R

class WeekWorkoutChartLayout : BaseChartLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initView() {
        super.initView()
        (findWeekCachedView(R.id.tvAverageText) as TextView).text = context.getString(R.string.average) + "(" + context.getString(R.string.min) + ")"
        (findWeekCachedView(R.id.tvAverageValue) as TextView).text = "-"

        val v = System.currentTimeMillis()
        (findWeekCachedView(R.id.tvWeekRange) as TextView).text = v.toWeekRangeText()
        (findWeekCachedView(R.id.tvYear) as TextView).text = v.getYear().toString()
    }

    private var viewCache: HashMap<Int, View>? = null
    fun findWeekCachedView(id: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            // An id with no matching view returns null and is not cached, so a later call searches
            // again.
            view = findViewById(id) ?: return null
            viewCache?.put(id, view)
        }
        return view
    }
}
