/*
 * Builds, on each call, a new WeekDaySelectLayoutAdapter over the day list of the wrapped
 * WeekDaySelectLayout.
 */
package app.login

import com.zaldadex.workout.framework.widget.WeekDaySelectLayout
import com.zaldadex.workout.framework.widget.WeekDaySelectLayoutAdapter

class AdapterInitializer(private val layout: WeekDaySelectLayout) : Function0<WeekDaySelectLayoutAdapter> {
    override fun invoke(): WeekDaySelectLayoutAdapter {
        return  WeekDaySelectLayoutAdapter(layout.dayList)
    }
}
