/*
 * Shows and edits the drink reminder settings: when the view is created, it reads every value from
 * DrinkPrefs into fields and text views, and each tapped row opens a picker, time dialog or mode
 * dialog whose listener receives this fragment. The fields cache prefs values so dialogs open at
 * the current selection. capacityMode decides which target list the target picker shows, so
 * updateTargetText must run before that picker opens. The public update methods re-read DrinkPrefs
 * and refresh their text, so they can be called again after a listener changes a setting.
 */
package app.drink.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.d0_2
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.ui.base.BaseFragment
import app.listeners.EndTimeListener
import capacity.CapacitySelectListener
import config.ActionConfig
import dialogs.ReminderModeDialog
import dialogs.TimePickerDialog2
import format.DrinkFormat
import picker.PickerDialogs
import prefs.DrinkPrefs
import app.me.IntervalSelectListener
import app.me.TargetSelectListener
import ixbelia.absworkout.abexercises.abs.R

/**
 * The fragment itself is the click listener for all six setting rows, and onClick dispatches on
 * the view id.
 */
class DrinkSettingFragment : BaseFragment(), View.OnClickListener {
    /**
     * 0 selects the first unit string and mlTargets, and any other value selects the second unit
     * and ozTargets; it holds DEFAULT_CAPACITY_MODE until updateTargetText reads the pref.
     */
    private var capacityMode: Int = DEFAULT_CAPACITY_MODE
    private var targetIndex: Int = 0
    var intervalIndex: Int = 0
    private var intervalMinutes: Int = 0
    /**
     * Interval choices in minutes, from 30 to 300 in steps of 30; the picker lists them in this
     * order, so an index maps straight to a value.
     */
    val intervalOptions = arrayOf(30, 60, 90, 120, 150, 180, 210, 240, 270, 300)
    @JvmField var startHour: Int = 0
    @JvmField var startMinute: Int = 0
    private var endHour: Int = 0
    private var endMinute: Int = 0

    private var reminderSwitch: SwitchCompat? = null
    private var reminderModeText: TextView? = null
    private var unitText: TextView? = null
    private var targetUnitText: TextView? = null
    private var tipText: TextView? = null
    private var intervalText: TextView? = null
    private var startHoursText: TextView? = null
    private var endHoursText: TextView? = null

    fun updateIntervalText() {
        // Converts stored milliseconds to whole minutes, e.g. 5400000 / 60000 = 90; the text
        // follows the pref, not intervalIndex.
        intervalMinutes = (DrinkPrefs.intervalMillis / 60000L).toInt()
        intervalText?.text = DrinkFormat.formatInterval(requireContext(), intervalMinutes)
    }

    fun updateTargetText() {
        capacityMode = DrinkPrefs.capacityMode
        targetIndex = DrinkPrefs.targetIndex
        if (capacityMode == 0) {
            unitText?.setText(getString(2131952537))
            // Labels the whole list and takes the entry at targetIndex, so the stored index must
            // fit the current mode's list; e.g. index 3 shows the fourth amount plus its unit.
            targetUnitText?.setText(DrinkFormat.mlTargets
                .map { "$it ${resources.getString(2131952537)}" }[targetIndex])
            // The tip's example amount is 2000 in mode 0 and 64 otherwise, followed by the
            // matching unit.
            tipText?.setText(getString(2131952533, "2000 ${getString(2131952537)}"))
        } else {
            unitText?.setText(getString(2131952536))
            targetUnitText?.setText(DrinkFormat.ozTargets
                .map { "$it ${resources.getString(2131952536)}" }[targetIndex])
            tipText?.setText(getString(2131952533, "64 ${getString(2131952536)}"))
        }
    }

    /**
     * Loads start and end times into the fields the time dialogs open with, then formats each pair
     * for its text view.
     */
    fun updateReminderHours() {
        startHour = DrinkPrefs.startHour
        startMinute = DrinkPrefs.startMinute
        startHoursText?.setText(d0_2.j0(startHour, startMinute))
        endHour = DrinkPrefs.endHour
        endMinute = DrinkPrefs.endMinute
        endHoursText?.setText(d0_2.j0(endHour, endMinute))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Both layouts must contain every id looked up in onViewCreated, because the row views are
        // used without null checks.
        return inflater.inflate(
            if (ActionConfig.isRtl(requireContext())) R.layout.wt_fragment_drink_setting_rtl
            else R.layout.wt_fragment_drink_setting,
            container,
            false
        )
    }

    override fun onViewCreated(view: View) {
        reminderSwitch = view.findViewById(R.id.wp_setting_switch)
        reminderModeText = view.findViewById(R.id.wt_reminder_mode_state_tv)
        unitText = view.findViewById(R.id.wp_drink_setting_unit_tv)
        targetUnitText = view.findViewById(R.id.wp_drink_setting_target_unit_tv)
        tipText = view.findViewById(R.id.wp_drink_setting_tip_tv)
        intervalText = view.findViewById(R.id.wp_drink_setting_interval_minute_tv)
        startHoursText = view.findViewById(R.id.wp_drink_reminder_start_hours_tv)
        endHoursText = view.findViewById(R.id.wp_drink_reminder_end_hours_tv)

        // The switch has its own listener, so toggling it never reaches the when block in onClick.
        reminderSwitch?.setOnCheckedChangeListener(ReminderSwitchListener(this))
        view.findViewById<View>(R.id.ll_drink_setting_capacity_tv).setOnClickListener(this)
        view.findViewById<View>(R.id.const_drink_setting_target).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_drink_setting_interval).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_drink_setting_reminder_start).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_drink_setting_reminder_end).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_drink_setting_reminder_mode).setOnClickListener(this)
        // Pad the top by the status bar height
        view.findViewById<View>(R.id.status_bar_space_view).layoutParams.height =
            d0_2.A(_mActivity)
        (activity as AppCompatActivity).let {
            it.setSupportActionBar(null)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // These run after every view is bound; updateTargetText also loads capacityMode and
        // targetIndex, which the pickers use.
        updateTargetText()
        updateReminderHours()
        updateReminderModeText()
        // The listener is already attached, so setting the stored state here can trigger it when
        // the state changes.
        reminderSwitch?.isChecked = DrinkPrefs.isReminderEnabled
        // Uses the same minute conversion, e.g. 90 minutes gives index 2; indexOf yields -1 when
        // the stored minutes are not among intervalOptions.
        intervalIndex =
            intervalOptions.indexOf((DrinkPrefs.intervalMillis / 60 / 1000).toInt())
        updateIntervalText()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.ll_drink_setting_capacity_tv -> {
                // Re-reads the mode so the picker preselects the stored unit; entries are in mode
                // order, 0 then 1.
                capacityMode = DrinkPrefs.capacityMode
                val entries =
                    arrayOf(
                        resources.getString(2131952537),
                        resources.getString(2131952536)
                    )
                PickerDialogs.showPicker(
                    context,
                    unitText,
                    entries,
                    capacityMode,
                    CapacitySelectListener(this)
                )
            }

            R.id.const_drink_setting_target -> {
                // Uses the cached capacityMode, so the list matches what updateTargetText last
                // showed.
                val entries = if (capacityMode == 0) {
                    DrinkFormat.mlTargets
                        .map { "$it ${resources.getString(2131952537)}" }.toTypedArray()
                } else {
                    DrinkFormat.ozTargets
                        .map { "$it ${resources.getString(2131952536)}" }.toTypedArray()
                }
                PickerDialogs.showPicker(
                    context,
                    targetUnitText,
                    entries,
                    targetIndex,
                    TargetSelectListener(this)
                )
            }

            R.id.ll_drink_setting_interval -> {
                val entries = intervalOptions.map {
                    DrinkFormat.formatInterval(requireContext(), it)
                }.toTypedArray()
                PickerDialogs.showPicker(
                    context,
                    intervalText,
                    entries,
                    intervalIndex,
                    IntervalSelectListener(this)
                )
            }

            R.id.ll_drink_setting_reminder_start -> {
                // The dialog opens at the cached start time, and its callback receives this
                // fragment.
                val picker =
                    TimePickerDialog2(activity, startHour, startMinute, ObjectBoundCallback(this))
                picker.title = getString(2131952530)
                picker.show()
            }

            R.id.ll_drink_setting_reminder_end -> {
                val picker =
                    TimePickerDialog2(activity, endHour, endMinute, EndTimeListener(this))
                picker.title = getString(2131952524)
                picker.show()
            }

            R.id.ll_drink_setting_reminder_mode -> {
                val dialog = ReminderModeDialog(context)
                dialog.listener = ReminderModeListener(this)
                dialog.show()
            }
        }
    }

    fun updateViews() = updateReminderModeText()

    private fun updateReminderModeText() {
        // Only modes 0, 1 and 2 have a label; any other value leaves the text unchanged.
        when (DrinkPrefs.reminderMode) {
            0 -> reminderModeText?.setText(2131952529)
            1 -> reminderModeText?.setText(2131952528)
            2 -> reminderModeText?.setText(2131952527)
        }
    }

    companion object {
        const val DEFAULT_CAPACITY_MODE = 0
        const val initMarker = 0
    }
}
