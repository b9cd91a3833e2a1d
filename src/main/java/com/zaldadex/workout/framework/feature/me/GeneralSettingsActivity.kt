package com.zaldadex.workout.framework.feature.me

import android.content.Context
import androidx.appcompat.widget.setting.view.ContainerView
import androidx.appcompat.widget.setting.view.SettingGroup
import app.base.ToolbarActivity
import app.download2.ActionCallbackAdapter
import app.task.TaskRunnable
import app.ui.rows.IconRowModel
import app.ui.rows.RowItemListener
import app.weight.HealthPreferences
import ixbelia.absworkout.abexercises.abs.R
import kotlin.reflect.KProperty

/**
 * General settings (the Me tab's row): the unit system and the downloaded files. UnitSettingListener
 * and the size task (TaskRunnable 2) write their rows through binding.containerView.
 */
class GeneralSettingsActivity : ToolbarActivity(), RowItemListener {

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()
    }

    /** The views the settings' helpers reach. */
    class Binding(@JvmField val containerView: ContainerView)

    /**
     * This is set in initViews. UnitSettingListener and the size task read it, so they must not
     * run before then; an earlier read throws.
     */
    lateinit var binding: Binding

    override fun getLayoutResId(): Int = R.layout.activity_general_settings

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.me_general_settings)
        // The binding is assigned before the rows are built and the task is posted, because both
        // go through it.
        binding = Binding(findViewById(R.id.container_view))
        val group = SettingGroup()
        group.addItem(IconRowModel(R.id.me_general_unit).apply {
            titleRes = R.string.general_unit
            rightText = unitText()
            // Handler 2 of ActionCallbackAdapter takes the unit row's tap.
            clickListener = ActionCallbackAdapter(this@GeneralSettingsActivity, 2)
        })
        group.addItem(IconRowModel(R.id.me_general_clean).apply {
            // The clean row gets no click listener or right text here; the size task fills in its
            // text.
            titleRes = R.string.general_clean
        })
        binding.containerView.groups.add(group)
        binding.containerView.listener = this
        binding.containerView.refresh()
        // Posted so the size task runs on the main thread after initViews returns and the view is
        // attached.
        binding.containerView.post(TaskRunnable(this, 2))
    }

    /** The unit system's label, as the unit picker shows it (weight unit 1 is the second entry). */
    private fun unitText(): String =
        resources.getStringArray(R.array.picker_unit_systems)[if (HealthPreferences.getWeightUnit() == 1) 1 else 0]

    /**
     * Redraws only the unit row after a unit change. If the row is absent it does nothing. With
     * weight unit 1 the label is entry 1; any other unit gives entry 0.
     */
    fun refreshUnitSettings() {
        val row = binding.containerView.getRow(R.id.me_general_unit) as IconRowModel? ?: return
        row.rightText = unitText()
        binding.containerView.updateRow(R.id.me_general_unit, row)
    }

    fun updateAccount(context: Context) {
        // Redraws every row.
        binding.containerView.refresh()
    }

    override fun onItemClick(pos: Int) {
    }

    override fun onToggle(pos: Int, isChecked: Boolean) {
    }
}
