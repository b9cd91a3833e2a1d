package com.zaldadex.daily.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the workouts detail screen's tabs (summary, history, recent).
 */
class WorkoutsViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)
