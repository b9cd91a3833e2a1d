package ixbelia.absworkout.abexercises.abs.ui.activity

import app.download2.ActionCallbackAdapter
import androidx.room.data.model.WeekWorkoutsInfo

class WorkoutListUpdater(
    val workouts: ArrayList<WeekWorkoutsInfo>,
    val activity: DrinkDetailActivity
) : (DrinkDetailActivity) -> Unit {

    override fun invoke(target: DrinkDetailActivity) {
        try {
            activity.binding.recyclerView.scrollToPosition(0)
            if (workouts.size >= 5) {
                activity.adapter.setEnableLoadMore(true)
                activity.adapter.setOnLoadMoreListener(
                    ActionCallbackAdapter(activity, 7),
                    activity.binding.recyclerView
                )
            }
            activity.adapter.setNewData(workouts)
            activity.updateEmptyView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
