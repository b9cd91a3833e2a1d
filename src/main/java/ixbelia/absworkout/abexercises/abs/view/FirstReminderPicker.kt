/*
 * Shows three NumberPickerViews for hour, minute and AM/PM and converts between a 24-hour time and
 * 12-hour picker positions. setTimeOfDay, first run from the constructor with the current time,
 * splits an hour of day into picker indices and applies them through configurePicker. That call
 * also registers this view as each picker's change listener. getTime parses the pickers' displayed
 * text back into a 24-hour HourMinute.
 */
package ixbelia.absworkout.abexercises.abs.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import strings.StringDecoder
import androidx.appcompat.widget.picker.NumberPickerView
import uiutil.DisplayUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ixbelia.absworkout.abexercises.abs.R

class FirstReminderPicker : LinearLayout, NumberPickerView.OnValueChangeListener {

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Receives every change forwarded by onValueChange; when null, changes are dropped.
     */
    var valueChangeListener: NumberPickerView.OnValueChangeListener? = null
    /**
     * When false, dispatchTouchEvent swallows all touches, so the user cannot move the pickers.
     */
    var enableTouch = true

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.layout_first_reminder_picker, this)


        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height, and 15 dp
        // margins on every side.
        layoutParams = LayoutParams(
            -1,
            -2
        ).apply {
            leftMargin = DisplayUtils.dpToPx(context, 15f)
            rightMargin = DisplayUtils.dpToPx(context, 15f)
            topMargin = DisplayUtils.dpToPx(context, 15f)
            bottomMargin = DisplayUtils.dpToPx(context, 15f)
        }
        // Centres the pickers; the calls after this give each picker regular Montserrat for
        // unselected rows and a bold style of it for the selected row.
        gravity = Gravity.CENTER_HORIZONTAL


        (findCachedView(R.id.hourPicker) as NumberPickerView).setContentNormalTextTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.montserrat_regular),
                Typeface.NORMAL
            )
        )
        (findCachedView(R.id.hourPicker) as NumberPickerView).setContentSelectedTextTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.montserrat_regular),
                Typeface.BOLD
            )
        )


        (findCachedView(R.id.minutePicker) as NumberPickerView).setContentNormalTextTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.montserrat_regular),
                Typeface.NORMAL
            )
        )
        (findCachedView(R.id.minutePicker) as NumberPickerView).setContentSelectedTextTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.montserrat_regular),
                Typeface.BOLD
            )
        )


        (findCachedView(R.id.amPicker) as NumberPickerView).setContentNormalTextTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.montserrat_regular),
                Typeface.NORMAL
            )
        )
        (findCachedView(R.id.amPicker) as NumberPickerView).setContentSelectedTextTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.montserrat_regular),
                Typeface.BOLD
            )
        )
        setTimeOfDay(
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
            Calendar.getInstance().get(Calendar.MINUTE)
        )
    }

    /**
     * Passes any picker change through unchanged.
     */
    override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
        valueChangeListener?.onValueChange(picker, oldVal, newVal)
    }

    fun setTimeOfDay(hour_of_day: Int, minute: Int) {
        // Used only to split the 24-hour input into 12-hour HOUR and AM_PM; seconds are zeroed and
        // the date is today's.
        val cal1 = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour_of_day)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }

        val hour = cal1[Calendar.HOUR] //12小时制的小时
        val minute1 = cal1[Calendar.MINUTE]
        var ap = cal1[Calendar.AM_PM] //0表示上午,1表示下午
        //12小时制下 0 点显示为 12
        val hourUnit = if (hour == 0) 12 else hour
        //设置开始时间为上午还是下午
        if (ap == 0) {
            ap = 0
        } else {
            ap = 1
        }
        // Hour indices are hourUnit - 1: 13:30 gives HOUR 1, index 0, minute 30, AM/PM 1; 00:05
        // gives HOUR 0, shown as 12, index 11, AM/PM 0.
        val hourPickerData = hourUnit - 1
        configurePicker(
            findCachedView(R.id.hourPicker) as NumberPickerView,
            0,
            11,
            hourPickerData
        )
        //分钟选择范围
        val minutePickerData = minute1
        configurePicker(
            findCachedView(R.id.minutePicker) as NumberPickerView,
            0,
            59,
            minutePickerData
        )
        //上午下午
        val amPickerData: Int = ap
        configurePicker(
            findCachedView(R.id.amPicker) as NumberPickerView,
            0,
            1,
            amPickerData
        )
    }

    fun setTime(hour: Int, minute: Int) = setTimeOfDay(hour, minute)

    fun configurePicker(
        picker: NumberPickerView,
        minVal: Int,
        maxVal: Int,
        defVal: Int
    ) {
        picker.minValue = minVal
        picker.maxValue = maxVal
        picker.value = defVal
        // Set on every configure call, so each picker set up here reports through onValueChange.
        picker.setOnValueChangedListener(this)
    }

    /**
     * Returning true without calling super marks the event handled, so no child picker sees it
     * while touch is disabled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (enableTouch) {
            super.dispatchTouchEvent(ev)
        } else {
            true
        }
    }

    fun getTime(): HourMinute {
        // Reads each picker's displayed text, not its index, so the result depends on the pickers'
        // displayed content.
        val hour = (findCachedView(R.id.hourPicker) as NumberPickerView).contentByCurrValue
        val minute = (findCachedView(R.id.minutePicker) as NumberPickerView).contentByCurrValue
        val ampm = (findCachedView(R.id.amPicker) as NumberPickerView).contentByCurrValue

        val cal1 = Calendar.getInstance().apply {
            // Joins the texts as hour:minute ampm and parses them with a pattern decoded at
            // runtime under Locale.ENGLISH; text that does not fit makes parse throw
            // ParseException.
            time = SimpleDateFormat(StringDecoder.decode("HmgObQIgYQ==", "XHd0fYQ1"), Locale.ENGLISH).parse("$hour:$minute $ampm")
        }

        println(cal1[Calendar.HOUR_OF_DAY])

        // Only hour of day and minute are taken from the parsed date, so its date part does not
        // matter.
        return HourMinute(cal1[Calendar.HOUR_OF_DAY], cal1[Calendar.MINUTE])
    }


    /**
     * Hour and minute pair with value equality; both fields are var and feed hashCode, so changing
     * one after using the object as a hash key leaves it under the old hash.
     */
    class HourMinute(
        var hour: Int,
        var minute: Int
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HourMinute) return false

            if (hour != other.hour) return false
            if (minute != other.minute) return false

            return true
        }

        override fun hashCode(): Int {
            var result = hour
            // For 7:30 this gives 31*7+30 = 247.
            result = 31 * result + minute
            return result
        }

        override fun toString(): String {
            val builder = StringBuilder()
            // Builds the text from two labels decoded at runtime around hour and minute, closed by
            // ')'.
            builder.append(StringDecoder.decode("Pk1wYRtheGgedR89", "LGs0W9Qe"))
            builder.append(hour)
            builder.append(StringDecoder.decode("RiA7aT91NmU9", "4rCctXFl"))
            builder.append(minute)
            builder.append(')')
            return builder.toString()
        }
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        // Only found views are cached; a missing id is looked up again on each call.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
