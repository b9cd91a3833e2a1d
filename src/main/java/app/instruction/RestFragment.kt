package app.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import androidx.viewbinding.ViewBindings
import app.base.SwipeFragment
import app.binding.LinearBinding
import androidx.core.content.ContextCompat
import app.delegate.FragmentViewBindingDelegate
import app.compat.setDebouncedClickListener
import app.log.LogRouter
import strings.StringDecoder
import ixbelia.absworkout.abexercises.abs.R

class RestFragment : SwipeFragment() {
    // Binds the layout's views; a missing view fails with its resource name.
    private val binding by FragmentViewBindingDelegate bind@{ fragment: Fragment ->
        val view = fragment.requireView()
        var missingId = R.id.back_btn_ly
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.back_btn_ly)
        if (container != null) {
            missingId = R.id.bottom_line
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.bottom_line) != null) {
                missingId = R.id.btn_finished
                val row = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_finished)
                if (row != null) {
                    missingId = R.id.iv_rest
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rest) != null) {
                        missingId = R.id.layout_rest_day
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_rest_day) != null) {
                            missingId = R.id.text_finished
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.text_finished)
                            if (title != null) {
                                missingId = R.id.tv_back_btn
                                val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_back_btn)
                                if (subtitle != null) {
                                    missingId = R.id.tv_rest
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_rest) != null) {
                                        view as ConstraintLayout
                                        return@bind LinearBinding(container, row, title, subtitle)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            StringDecoder.decode("", "") + resourceName
        )
    }
    override fun getLayoutResId(): Int = R.layout.fragment_workout_rest

    var workoutId: Long = -1
    private var dayIndex: Int = -1

    override fun initViews() {
        workoutId = arguments?.getLong(StringDecoder.decode("", ""), -1) ?: -1
        dayIndex = arguments?.getInt(StringDecoder.decode("", ""), -1) ?: -1
    }

    override fun initData() {
        LogRouter.broadcaster.log("initView rest $dayIndex")

        dayRest@ binding.run {
            subtitle.text = getString(
                2131951783,
                (getProgressNowIndex().let {
                    if (WorkoutProgressSp.getDayProgressPercent(it, workoutId) == 100)
                        it + 1
                    else
                        it
                }.let { if (it >= 30) 29 else it } + 1).toString()
            )
            binding.container.setDebouncedClickListener {
                (parentFragment as StageIndexFragment).setCurrentTab(
                    getProgressNowIndex().let {
                        if (WorkoutProgressSp.getDayProgressPercent(it, workoutId) == 100)
                            it + 1
                        else
                            it
                    }.let { if (it >= 30) 29 else it })
            }
            binding.row.setDebouncedClickListener {
                WorkoutProgressSp.saveDayProgress(dayIndex, 1, 1, workoutId)
                val progress = WorkoutProgressSp.getWorkoutProgressPercent(workoutId)
                val winNextDay =
                    if (progress == 100.0) dayIndex + 1 else (getProgressNowIndex().let {
                        if (WorkoutProgressSp.getDayProgressPercent(it, workoutId) == 100)
                            it + 1
                        else
                            it
                    }.let { if (it >= 30) 29 else it })
                (parentFragment as StageIndexFragment).setCurrentTab(winNextDay)
                updateButtons(winNextDay)
            }
        }

    }

    fun updateButtons(nextDay: Int) {
        with(binding) {
            if (nextDay >= dayIndex) {
                row?.visibility = View.VISIBLE
                val dayFinshedProgress = WorkoutProgressSp.getDayProgressPercent(dayIndex, workoutId)
                if (100 == dayFinshedProgress) {
                    row?.setBackgroundResource(R.drawable.bg_rest_has_finished_btn)
                    title?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_30))
                } else {
                    row?.setBackgroundResource(R.drawable.bg_do_action_round_btn_ripple)
                    title?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
                container?.visibility = View.GONE
            } else {
                row?.visibility = View.GONE
                container?.visibility = View.VISIBLE
            }
        }
    }

    // Last of the 30 days that has progress or a saved session.
    private fun getProgressNowIndex(): Int {
        var progressNowIndex = 0
        for (i in 0..<30) {
            val dayWorkoutProgress = WorkoutProgressSp.getDayProgress(i, workoutId)
            if (dayWorkoutProgress.progress > 0 || (dayWorkoutProgress.totalActionCount > 0 && dayWorkoutProgress.saveTime > 0)) {
                progressNowIndex = i
            }
        }
        return progressNowIndex
    }

    // The inflated view is kept and reused when the view is created again.
    private var rootView3: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (rootView3 == null) {
            rootView3 = super.onCreateView(inflater, container, savedInstanceState)
            LogRouter.broadcaster.log(StringDecoder.decode("", ""))
        }
        return rootView3
    }

    override fun onDestroyView() {
        super.onDestroyView()

        LogRouter.broadcaster.log(StringDecoder.decode("", ""))


    }

    override fun onResume() {
        super.onResume()

        updateButtons(getProgressNowIndex().let { if (WorkoutProgressSp.getDayProgressPercent(it, workoutId) == 100) it + 1 else it }
            .let { if (it >= 30) 29 else it })
    }

    companion object

}
