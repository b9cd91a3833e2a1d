/*
 * Shows a "dislike" panel over a running exercise and, when any of its options is chosen, hands
 * control back to that exercise. initViews reads a level from the fragment arguments, and initData
 * binds the panel's views and sends each option to closeExercise. closeExercise looks at the host
 * ExerciseActivity's current fragment and either calls its ExerciseCallback or directly resets a
 * DoActionFragment's state. onConfigurationChanged reloads backgrounds and constraints after a
 * configuration change.
 */
package app.bodyfat.guide

import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.base.ToolbarFragment
import app.bodyfat.guide.DoActionFragment as ExerciseFragment
import strings.StringDecoder
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity
import toast.ToastHelper

class DislikeFragment : ToolbarFragment() {

    @JvmField var level = 0
    private lateinit var container: View
    private lateinit var tvTooHard: View
    private lateinit var tvDontKnow: View
    private lateinit var tvHurted: View
    private lateinit var tvClose: View

    override fun getLayoutResId(): Int {
        return R.layout.layout_dislike
    }

    override fun initViews() {
        arguments?.let {
            level = it.getInt(StringDecoder.decode("OWQ=", "ydP9NBgq"))
        }
    }

    override fun initData() {
        container = rootView.findViewById<View>(R.id.container)
        tvTooHard = rootView.findViewById<View>(R.id.tv_too_hard)
        tvDontKnow = rootView.findViewById<View>(R.id.tv_dont_know)
        tvHurted = rootView.findViewById<View>(R.id.tv_hurted)
        tvClose = rootView.findViewById<View>(R.id.tv_close)

        // Swallows clicks so they don't reach the views underneath
        container.setOnClickListener { }

        // Closing the panel and each feedback option all end the same way, through closeExercise.
        tvClose.setOnClickListener {
            closeExercise()
        }
        tvTooHard.setOnClickListener {
            closeExercise()
        }

        tvDontKnow.setOnClickListener {
            closeExercise()
        }

        tvHurted.setOnClickListener {
            closeExercise()
        }
    }

    fun closeExercise() {
        // Acts only while attached and hosted by ExerciseActivity; otherwise a click does nothing.
        if (isAdded && context != null && mActivity is ExerciseActivity) {
            val fragment = (mActivity as ExerciseActivity).currentFragment
            // The callback is checked first, so a fragment that is both an ExerciseCallback and a
            // DoActionFragment gets only the callback.
            if (fragment is ExerciseCallback) {
                (fragment as ExerciseCallback).onDislikeDismissed()
            } else if (fragment is ExerciseFragment) {
                val mExerciseFragment = fragment as ExerciseFragment
                // Clearing the flag and resuming the timer let the exercise continue.
                mExerciseFragment.dialogShowing = false
                mExerciseFragment.getTimerController().resume()
                val fm = mExerciseFragment.childFragmentManager
                val ft = fm.beginTransaction()
                val exerciseListFragmen = fm.findFragmentByTag(StringDecoder.decode("HGkfbDtrBEYVYTVtUm50", "bZW1euJv"))
                // If no child fragment has this tag, nothing is committed, but the toast below is
                // still shown.
                if (null != exerciseListFragmen) {
                    ft.remove(exerciseListFragmen)
                    ft.commit()
                }
                ToastHelper.show(
                    mExerciseFragment.context, mExerciseFragment.toastContainer,
                    mExerciseFragment.getString(R.string.no_equipment_exercise_toast)
                )
            }
        }
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (context == null) {
            return
        }
        // The lateinit views must already be bound by initData, or this access throws
        // UninitializedPropertyAccessException.
        tvHurted.background = context?.getDrawable(R.drawable.bg_white_btn_ripple)
        tvDontKnow.background = context?.getDrawable(R.drawable.bg_white_btn_ripple)
        tvTooHard.background = context?.getDrawable(R.drawable.bg_white_btn_ripple)


        val constraintSet = ConstraintSet()
        // Loading the constraints from the layout resource lets any layout_dislike variant for the
        // new configuration take effect without inflating the view again.
        constraintSet.load(context, R.layout.layout_dislike)
        constraintSet.applyTo(container as ConstraintLayout?)
    }

    companion object
}
