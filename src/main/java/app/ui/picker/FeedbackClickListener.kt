package app.ui.picker

import android.view.View
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoSpeedActivity

/**
 * One click listener for several screens; the type picks the action. Type 5: the speed screen's
 * cancel button closes it without saving.
 */
class FeedbackClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // Types other than 5 do nothing; for 5 target must be a VideoSpeedActivity.
            5 -> (target as VideoSpeedActivity).onBackPressed()
        }
    }
}
