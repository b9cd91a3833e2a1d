package com.zaldadex.workout.framework.feature.me

import androidx.appcompat.widget.setting.view.ContainerView
import androidx.appcompat.widget.setting.view.SettingGroup
import app.base.ToolbarActivity
import app.download2.ActionCallbackAdapter
import app.listeners.ActionCallback
import app.ui.rows.IconRowModel
import app.ui.rows.RowItemListener
import com.zaldadex.workout.framework.data.WorkoutSp
import ixbelia.absworkout.abexercises.abs.R
import kotlin.reflect.KProperty

/**
 * Workout settings (the Me tab's row): the rest time between exercises, the voice coach and the
 * reset of every plan's progress.
 * RestTimeListener stores a new rest time and redraws the row through binding.containerView.
 */
class WorkoutSettingsActivity : ToolbarActivity(), RowItemListener {

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()
    }

    /** The views the settings' helpers reach. */
    class Binding(@JvmField val containerView: ContainerView)

    /**
     * This is set in initViews; RestTimeListener redraws the rest time row through it.
     */
    lateinit var binding: Binding

    /** The stored rest time, as the row shows it. */
    val restTimeText: String
        get() = getString(R.string.rest_time_seconds, WorkoutSp.restTime)

    override fun getLayoutResId(): Int = R.layout.activity_workout_settings

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.me_workout_settings)
        binding = Binding(findViewById(R.id.container_view))
        val group = SettingGroup()
        group.addItem(IconRowModel(R.id.me_workout_rest_time).apply {
            titleRes = R.string.workout_rest_time
            // restTimeText reads WorkoutSp on every call, so a redraw after a change shows the new
            // value.
            rightText = restTimeText
            // Handler 3 of ActionCallback takes the rest time row's tap.
            clickListener = ActionCallback(this@WorkoutSettingsActivity, 3)
        })
        group.addItem(IconRowModel(R.id.me_workout_voice).apply {
            titleRes = R.string.workout_voice
        })
        group.addItem(IconRowModel(R.id.me_workout_reset).apply {
            titleRes = R.string.reset
            // Handler 1 of ActionCallbackAdapter takes the reset row's tap.
            clickListener = ActionCallbackAdapter(this@WorkoutSettingsActivity, 1)
        })
        binding.containerView.groups.add(group)
        binding.containerView.listener = this
        binding.containerView.refresh()
    }

    override fun onItemClick(pos: Int) {
        // pos is the row's id, not an index.
        if (pos == R.id.me_workout_voice) {
            // Each tap opens a new dialog.
            VoiceSettingsDialog(this).show()
        }
    }

    override fun onToggle(pos: Int, isChecked: Boolean) {
    }
}
