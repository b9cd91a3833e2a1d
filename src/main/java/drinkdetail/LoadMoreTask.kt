package drinkdetail

import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkDetailActivity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * The drink history's load-more step (ActionCallbackAdapter kind 7), run through doAsync: builds
 * the weeks before the last one shown, then appends them on the main thread; when there are none
 * left, loading more is switched off.
 */
class LoadMoreTask(val activity: DrinkDetailActivity) : (AnkoAsyncContext<DrinkDetailActivity>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<DrinkDetailActivity>) {
        // This runs off the main thread. Older weeks start from the last row shown, which is null
        // when the list is empty.
        val weeks = activity.buildWeeks(activity.adapter.data.lastOrNull())
        context.uiThread {
            if (weeks.isEmpty()) {
                // With no older weeks, load-more is switched off so the adapter stops triggering
                // this step.
                it.adapter.setEnableLoadMore(false)
            } else {
                it.adapter.data.addAll(weeks)
                it.adapter.notifyDataSetChanged()
            }
            // This runs in both cases so the empty view matches the list.
            it.updateEmptyView()
        }
    }
}
