package app.bodyfat.guide

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.dialogs.ViewRefresher
import app.util.DailyFragment
import com.zaldadex.workout.framework.data.WorkoutSp
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.ui.activity.StepDetailActivity
import ixbelia.absworkout.abexercises.abs.view.DailyDrinkView
import ixbelia.absworkout.abexercises.abs.view.DailyStepView

/**
 * The Daily tab of the main screen.
 */
class DetailFragment : DailyFragment() {

    /** The steps card; once counting is on, a click opens the step detail (request 1000). A card switched off is not wired. */
    override fun initData() {
        super.initData()
        // The card may be missing from the layout; then no click listener is set.
        rootView.findViewById<DailyStepView>(R.id.dailyStepView)?.setOnClickListener {
            // The setting is read at click time, so switching counting on later takes effect
            // without wiring the card again.
            if (WorkoutSp.pedometerEnabled) {
                // Request code 1000: the result comes back to this fragment's onActivityResult.
                startActivityForResult(Intent(requireActivity(), StepDetailActivity::class.java), 1000)
            }
        }
        // The water card's tap logs a cup; while the water plan is on, the card reads the count again.
        rootView.findViewById<DailyDrinkView>(R.id.dailyDrinkView)?.run { refresher = ViewRefresher { refresh(true) } }
    }

    override fun refreshData() {
        super.refreshData()
        rootView.findViewById<DailyStepView>(R.id.dailyStepView)?.refresh()
        rootView.findViewById<DailyDrinkView>(R.id.dailyDrinkView)?.refresh(false)
    }

    /**
     * Asks for the activity-recognition permission the step card needs (Android 10 and later).
     * [explain] is false when the user has just confirmed the explanation; the request is made
     * either way.
     */
    fun requestStepPermission(explain: Boolean) {
        // Before Android 10 this permission is not asked for at runtime, so nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION)
            == PackageManager.PERMISSION_GRANTED
        ) return
        // Request code 1: the answer arrives in this fragment's onRequestPermissionsResult.
        requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), 1)
    }
}
