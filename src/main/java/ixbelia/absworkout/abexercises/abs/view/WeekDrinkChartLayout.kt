package ixbelia.absworkout.abexercises.abs.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import chart.BaseChartLayout
import androidx.room.data.model.WeekWorkoutsInfo
import util.getYear
import util.toWeekRangeText
import ixbelia.absworkout.abexercises.abs.R
import strings.StringDecoder

class WeekDrinkChartLayout(context: Context, attrs: AttributeSet?) : BaseChartLayout(context, attrs) {

    fun setWorkoutsInfo(info: WeekWorkoutsInfo) {
        val ys = info.daysWorkoutsInfo.map { it.count.toFloat() }
        setChartData(info.workoutsInfo.startTime, info.workoutsInfo.endTime, ys)
    }

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tvAverageText).text = context.getString(R.string.average) +
                "(" + context.getString(R.string.cups) + ")"

        findViewById<TextView>(R.id.tvAverageValue).text = StringDecoder.decode("", "")

        val currentTime = System.currentTimeMillis()
        findViewById<TextView>(R.id.tvWeekRange).text = currentTime.toWeekRangeText()
        findViewById<TextView>(R.id.tvYear).text = currentTime.getYear().toString()
    }

}
