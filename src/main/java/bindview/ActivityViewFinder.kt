package bindview

import android.app.Activity
import android.view.View

/**
 * Finds a view by id in an activity's content.
 */
class ActivityViewFinder private constructor() : (Activity, Int) -> View? {
    /**
     * Null when the content has no view with that id.
     */
    override fun invoke(activity: Activity, id: Int): View? = activity.findViewById(id)

    companion object {
        // One shared instance, since the finder holds no state.
        @JvmField
        val INSTANCE = ActivityViewFinder()
    }
}
