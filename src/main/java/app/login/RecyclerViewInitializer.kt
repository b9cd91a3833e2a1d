/*
 * Returns the RecyclerView with id mRecyclerView inside the wrapped WeekDaySelectLayout, or null
 * if it is absent.
 */
package app.login

import androidx.recyclerview.widget.RecyclerView
import com.zaldadex.workout.framework.widget.WeekDaySelectLayout
import ixbelia.absworkout.abexercises.abs.R

class RecyclerViewInitializer(private val layout: WeekDaySelectLayout) : Function0<RecyclerView?> {
    override fun invoke(): RecyclerView? {
        return layout.findViewById(R.id.mRecyclerView)
    }
}
