/*
 * Provides a developer screen of toggle and action rows that flip global debug flags, seed fake
 * workout, step and water data, process test purchases, fire sample notifications and probe
 * exact-alarm scheduling. initData builds one SettingGroup whose rows carry the R.id values that
 * the container view passes back, to onItemClick for action rows and to onToggle for switches.
 * Each toggle handler keeps its row model and its backing flag in step, then pushes the model back
 * with updateRow. Long-running seeding runs off the main thread between showProgress and
 * dismissProgress, which share the single progressDialog field.
 */
package com.zaldadex.workout.priritix

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import app.base.ToolbarActivity
import app.compat.AppUtils.Companion.calendarToLong
import app.compat.AppUtils.Companion.startActivityWithExtras

import androidx.activity.c0_2
import androidx.activity.d0_2
import androidx.appcompat.widget.i1_2
import androidx.appcompat.widget.setting.view.SettingGroup
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import androidx.room.data.model.Workout

import app.util.CommonUtils

import com.android.billingclient.api.Purchase
import com.zaldadex.workout.waterplan.data.WaterRecord
import com.zaldadex.workout.waterplan.data.WaterRecordRepository

import app.pedometer.TestDataGenerator

import android.preference.PreferenceManager

import androidx.core.content.ContextCompat
import format.DrinkFormat
import dates.DateRange
import app.data.IntervalFactors
import dialog.AlertDialogBuilder
import app.font.FontLoader
import app.priritix.ui.AbTestDebugDialog as AdDebugDialog
import debug.DebugFlags as DebugSettings
import app.priritix.ui.DialogButtonListener as DismissListener

import app.binding.DebugBinding

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.Random

import app.util2.PlaySpeed

import app.reminder.ReminderManager

import app.ui.rows.IconRowModel
import app.ui.rows.RowItemListener
import app.ui.rows.ToggleRowModel

import app.billing.BillingClientWrapper

import listener.QueryResultListener

import ixbelia.absworkout.abexercises.abs.R

import app.workouts.WorkoutQueries

import reminder.WorkoutNotification

import delegate.ViewBindingDelegate as ViewBindingProperty

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class DebugActivity : ToolbarActivity(), RowItemListener {

    private val debugIds: List<Int> = listOf(
        1, 6, 13, 66, 90, 125, 164, 179, 180, 230, 231, 232, 233, 234,
        235, 236, 237, 245, 246, 249, 250, 252, 253, 256, 257, 312, 322, 363, 378, 428, 588, 589
    )

    companion object {
        @JvmField
        val delegatedProperties3: Array<kotlin.reflect.KProperty<Any>> = arrayOf()
    }

    /**
     * Holds at most one progress dialog at a time, and showProgress and dismissProgress are the
     * only code that assigns it.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Default shared preferences are looked up on each call; the seeding branches use them to
     * write the "is_new_user__udt" timestamp.
     */
    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(this)

    /**
     * binding is produced by ViewBindingFactory, which throws when the activity content view holds
     * no mContainerView.
     */
    private val bindingDelegate = ViewBindingProperty(ViewBindingFactory())

    val binding: DebugBinding by bindingDelegate

    override fun getLayoutResId(): Int =
        R.layout.activity_debug

    /**
     * Only the toolbar is configured here; row clicks and toggles arrive through the
     * RowItemListener callbacks that initData registers on the container view.
     */
    override fun initListeners() {
        setupToolbar()
        setToolbarTitle("测试工具")
    }

    /**
     * Builds every row in a single group and seeds each toggle from its current flag, so the
     * switches open showing the live state.
     */
    override fun initData() {
        val groups: ArrayList<SettingGroup> = ArrayList<SettingGroup>()
        run {
            val settingGroup = SettingGroup()
            settingGroup.showTopDivider = true
            settingGroup.showBottomDivider = true
            val test1 = ToggleRowModel(R.id.debug_open_debug)
            test1.titleRes = 2131951803
            // Opening and reading the "debug_sp" preference are both guarded, so any failure
            // leaves the switch off instead of crashing the screen; onToggle writes the same key.
            val pref = try { getSharedPreferences("debug_sp", MODE_PRIVATE) } catch (e: Exception) { null }
            test1.isChecked =
                if (pref != null) runCatching { pref.getBoolean("is_app_debug_open", false) }.getOrDefault(false)
                else false
            settingGroup.addItem(test1)

            val abTest = IconRowModel(R.id.debug_abtest)
            abTest.titleRes = 2131951785
            settingGroup.addItem(abTest)

            val test4 = ToggleRowModel(R.id.debug_always_show_guide)
            test4.titleRes = 2131951795
            test4.isChecked = DebugSettings.alwaysShowGuide
            settingGroup.addItem(test4)

            val test5 = ToggleRowModel(R.id.debug_fast_completed)
            test5.titleRes = 2131951799
            test5.isChecked = d0_2.e
            settingGroup.addItem(test5)

            val test6 = ToggleRowModel(R.id.debug_show_action_tip)
            test6.titleRes = 2131951808
            test6.isChecked = PlaySpeed.showActionTip
            settingGroup.addItem(test6)

            // The event dialog row exists only when the enable_event_dialog boolean resource is
            // true, so the matching branch in onToggle is otherwise never reached.
            if (resources.getBoolean(R.bool.enable_event_dialog)){
                val test7 = ToggleRowModel(R.id.debug_open_event_dialog)
                test7.titleRes = 2131951804
                test7.isChecked = DebugSettings.eventDialog
                settingGroup.addItem(test7)
            }


            val test113 = IconRowModel(R.id.debug_ad_set)
            test113.titleRes = 2131951791
            // From here rows are chained through c0_2.l, which takes the group, the previous row
            // and the next id; only the last row of each chain is passed to addItem directly.
            val test1131 = c0_2.l(settingGroup, test113, R.id.debug_progress_to_30).apply {
                titleRes = 2131951806
            }

            val test114 = c0_2.l(settingGroup, test1131, R.id.debug_insert_year_data).apply {
                titleRes = 2131951802
            }
            val test1140 = c0_2.l(settingGroup, test114, R.id.debug_insert_step_data).apply {
                titleRes = 2131951800
            }

            val test1141 = c0_2.l(settingGroup, test1140, R.id.debug_insert_water_data).apply {
                titleRes = 2131951801
            }
            val test1142 = c0_2.l(settingGroup, test1141, R.id.debug_show_all_actions).apply {
                titleRes = 2131951809
            }
            settingGroup.addItem(test1142)

            val test11411 =ToggleRowModel(R.id.debug_memory_show)
            test11411.titleRes = 2131951812
            test11411.isChecked = DebugSettings.memoryShow
            settingGroup.addItem(test11411)


            val test72 = ToggleRowModel(R.id.debug_open_tts2)
            test72.titleRes = 2131951814
            test72.isChecked = DebugSettings.tts2
            settingGroup.addItem(test72)

            val test73 = ToggleRowModel(R.id.debug_open_tts1)
            test73.titleRes = 2131951813
            test73.isChecked = DebugSettings.tts1
            settingGroup.addItem(test73)

            val test11413= ToggleRowModel(R.id.debug_open_test_iap)
            test11413.titleRes = 2131951805
            test11413.isChecked = DebugSettings.testIap
            settingGroup.addItem(test11413)

            val test8 = IconRowModel(R.id.debug_remove_pay)
            test8.titleRes = 2131951807
            val test81 = c0_2.l(settingGroup, test8, R.id.debug_check_crash_log).apply {
                titleRes = 2131951796
            }

            val test82 = c0_2.l(settingGroup, test81, R.id.debug_create_a_crash).apply {
                titleRes = 2131951797
            }
            val test83 = c0_2.l(settingGroup, test82, R.id.debug_show_drink_notification).apply {
                titleRes = 2131951811
            }
            val test84 = c0_2.l(settingGroup, test83, R.id.debug_show_workout_notification).apply {
                titleRes = 2131951815
            }
            val test85 = c0_2.l(settingGroup, test84, R.id.debug_show_workout_snooze_notification).apply {
                titleRes = 2131951816
            }
            val test86 = c0_2.l(settingGroup, test85, R.id.debug_check_alarm_permission).apply {
                // These two rows use literal titles instead of string resources.
                title = ("Check Alarm Permission")
            }
            val test87 = c0_2.l(settingGroup, test86, R.id.debug_goto_alarm_setting).apply {
                title = ("Go to Alarm Setting")
            }
            settingGroup.addItem(test87)

            groups.add(settingGroup)
        }

        // Hands the groups and this activity, as listener, to the container, applies one font plus
        // the colour, size and divider styling, and calls refresh only after every setter.
        with(binding.containerView) {
            this.groups = (groups)
            listener=(this@DebugActivity)

            val titleTypeface = FontLoader.load(this@DebugActivity, R.font.montserrat_regular)
            setTitleStyle(titleTypeface)
            setSubTitleStyle(titleTypeface)
            setRightTextStyle(titleTypeface)
            setRightTextSize(16)
            setTitleColor(R.color.white)
            setRightTextColor(R.color.white_60)
            setDividerMarginLeft(15)
            setDividerColor(R.color.common_divider_color)

            refresh()
        }
    }

    /**
     * Dispatches action rows by id; any id without a branch here, such as a toggle row, does
     * nothing.
     */
    override fun onItemClick(id: Int) {
        when (id) {
            R.id.debug_progress_to_30 -> {
                // Writes day indices 0 through 29 for each of workout ids 100001, 100002 and
                // 100003, which is 90 calls in all, then confirms with a dialog.
                repeat(30) {
                    WorkoutProgressSp.setDayProgress(it, 1, 1, 100001)
                }
                repeat(30) {
                    WorkoutProgressSp.setDayProgress(it, 1, 1, 100002)
                }
                repeat(30) {
                    WorkoutProgressSp.setDayProgress(it, 1, 1, 100003)
                }
                AlertDialogBuilder(this@DebugActivity)
                    .setMessage("已设置")
                    .setPositiveButton(
                        getString(2131951652),
                        DismissListener(0)
                    )
                    .show()
            }
            R.id.debug_insert_year_data -> {
                // The dialog is shown on the main thread before the background work starts, and
                // uiThread dismisses it once all inserts have finished.
                showProgress()
                // 虚拟一年的训练数据
                doAsync {
                    // Generates data from a fixed start of 12 October 2018 (Calendar months start
                    // at 0, so 9 is October) up to DateRange.endDate, one day per step of the
                    // loop.
                    val endDate = DateRange.endDate
                    val todayInstance = Calendar.getInstance()
                    todayInstance.time = Date()
                    todayInstance.set(Calendar.YEAR, 2018)
                    todayInstance.set(Calendar.MONTH, 9)
                    todayInstance.set(Calendar.DAY_OF_MONTH, 12)
                    todayInstance[Calendar.MILLISECOND] = 0

                    // start serves both as the loop cursor and as the first-use timestamp, which
                    // is saved before any rows are written.
                    var start = todayInstance.time.time
                    prefs().edit()
                        .putLong(
                            "is_new_user" + "__udt",
                            start
                        )
                        .apply()
                    while (start <= endDate.time) {
                        // random0 is 0, 1 or 2; on 0 the day gets no workouts, otherwise the
                        // inclusive range 0..random0 gives 2 or 3 workouts, so random0 = 2 inserts
                        // three.
                        val random0 = Random().nextInt(3)
                        if (random0 > 0) {
                            for (i in 0..random0) {
                                val startTime = CommonUtils.startOfDay(start)
                                // The offset is below 5 hours (18,000,000 ms), so endTime always
                                // falls within 5 hours after midnight of that day.
                                val random = Random().nextInt(1000 * 60 * 60 * 5)
                                val endTime = startTime + random
                                val w = Workout(
                                    100001,
                                    Random().nextInt(30),
                                    CommonUtils.startOfDay(start),
                                    endTime,
                                    Random().nextInt(60),
                                    Random().nextInt(60),
                                    5,
                                    10,
                                    Random().nextInt(50).toDouble()
                                )
                                // With no DAO session the safe-call chain skips the insert without
                                // any error.
                                WorkoutQueries.getDaoSession()?.workoutDao?.insertOrReplace(w)


                            }
                        }

                        // Stepping forward with CommonUtils.nextDay ends the loop once start
                        // passes endDate; if endDate lies before the fixed start date, no days are
                        // generated.
                        start = CommonUtils.nextDay(start)
                    }

                    uiThread {
                        dismissProgress()
                    }
                }
            }
            R.id.debug_insert_step_data -> {
                showProgress()
                // The generator receives only a weak reference to the application context; the
                // dialog closes after a fixed 2000 ms whether or not generation has finished.
                TestDataGenerator(WeakReference(applicationContext)).start()

                binding.containerView.postDelayed({
                    dismissProgress()
                }, 2000)
            }

            R.id.debug_insert_water_data -> {
                val activity = this
                showProgress()
                doAsync {
                    // The repository is obtained from the activity reference captured before the
                    // background block.
                    val waterRecordRepository = WaterRecordRepository.get(activity)
                    val waterRecordDao = waterRecordRepository.waterRecordDao()

                    // Clearing seconds and milliseconds gives every record of a day the same
                    // minute-aligned timestamp, taken from the current time.
                    val todayInstance = Calendar.getInstance()
                    todayInstance[Calendar.MILLISECOND] = 0
                    todayInstance[Calendar.SECOND] = 0

                    // 从今天往前循环366天，每天生成随机数量的饮水记录
                    for (i in 0 until 366) {
                        // 5..10 is inclusive, so each day receives between 5 and 10 identical
                        // records, and 366 days yield 1,830 to 3,660 rows.
                        val times = (5..10).random()
                        for (j in 1..times) {
                            waterRecordDao.insert(
                                WaterRecord(
                                    todayInstance.timeInMillis,
                                    calendarToLong(todayInstance),
                                    0,
                                    DrinkFormat.formats[0],
                                    0
                                )
                            )
                        }
                        // Stepping back after the inserts makes iteration 0 today and the last
                        // iteration 365 days ago.
                        todayInstance.add(Calendar.DAY_OF_YEAR, -1)
                        activity.runOnUiThread(i1_2(activity, 3))
                    }
                    // After the loop the calendar stands 366 days before today, and that moment is
                    // stored as the first-use timestamp.
                    prefs().edit()
                        .putLong(
                            "is_new_user" + "__udt",
                            todayInstance.timeInMillis
                        )
                        .apply()
                }
            }

            R.id.debug_show_all_actions -> {
                this@DebugActivity.startActivityWithExtras(DebugAllExerciseActivity::class.java)
            }

            R.id.debug_check_crash_log -> {
                // The directory path from CommonUtils is opened with a folder MIME type; when no
                // installed app resolves it, a toast shows the path instead.
                val uri = Uri.parse(CommonUtils.getCrashTombstoneDir(this))
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "resource/folder")
                if (intent.resolveActivityInfo(packageManager, 0) != null) {
                    startActivity(intent)
                } else {
                    val text =
                        "无法直接打开目录，请手动至 ${CommonUtils.getCrashTombstoneDir(this@DebugActivity)}" +
                                " 目录下查看！"
                    val toast = Toast.makeText(
                        this,
                        text,
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }

            R.id.debug_remove_pay -> {

                // Each returned purchase goes to ackOrConsumePurchase with a DebugBillingCallback
                // bound to it; init failures and query errors are ignored, and a null list does
                // nothing.
                BillingClientWrapper.getInstance().queryPurchase(
                    this,
                    object : QueryResultListener {
                        override fun onInitFailed(str: String?) {
                        }

                        override fun onError(str: String?) {
                        }

                        override fun onQueryPurchaseResult(purchases: ArrayList<Purchase>?) {
                            purchases?.forEach {
                                BillingClientWrapper.getInstance().ackOrConsumePurchase(
                                    this@DebugActivity, it,
                                    DebugBillingCallback(this@DebugActivity, it)
                                )
                            }
                        }
                    }
                )
            }

            R.id.debug_create_a_crash -> {
            }

            R.id.debug_ad_set -> {
                this@DebugActivity.startActivityWithExtras(DebugAdActivity::class.java)
            }

            R.id.debug_abtest -> {
                // AdDebugDialog may yield no dialog, and in that case the click does nothing.
                val abDialog = AdDebugDialog(this).dialog
                if (abDialog != null) {
                    abDialog.show()
                }
            }

            R.id.debug_show_drink_notification -> {
                // Shows the drink reminder notification right away, built with IntervalFactors(0).
                ReminderManager(this, IntervalFactors(0)).showNotification(true)
            }

            R.id.debug_show_workout_notification -> {
                WorkoutNotification.show(this, 100)
            }

            R.id.debug_show_workout_snooze_notification -> {
                WorkoutNotification.showSnooze(this, 200)
            }

            R.id.debug_check_alarm_permission -> {
                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // On API 31 and above, logs both the manifest permission check and
                // canScheduleExactAlarms, but the toast reports only the latter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val api31 = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.SCHEDULE_EXACT_ALARM
                    ) == PackageManager.PERMISSION_GRANTED

                    Log.e("AlarmManagerUtil", "SCHEDULE_EXACT_ALARM granted: $api31")

                    val canExactAlarm = alarmManager.canScheduleExactAlarms()
                    Log.e("AlarmManagerUtil", "canScheduleExactAlarms: $canExactAlarm")

                    if (canExactAlarm) {
                        Toast.makeText(this, "Has Exact Alarm Permission", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(
                            this,
                            "Do Not Have Exact Alarm Permission",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // The broadcast is limited to this app's package; request code 100 with
                // FLAG_UPDATE_CURRENT reuses one PendingIntent, so each set call below replaces
                // the alarm scheduled by the call before it.
                val intent = Intent("context.uniqueAction(ACTION_DRINK)").apply {
                    setPackage(packageName)
                }

                val pendingIntent = PendingIntent.getBroadcast(
                    this, 100, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                            or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.FLAG_IMMUTABLE else 0
                )

                val am = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // The exact idle-permitted call is used only when the platform reports exact
                // alarms are allowed; otherwise the inexact idle-permitted call is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && am.canScheduleExactAlarms()) {
                    Log.e("AlarmManagerUtil", "scheduleAlarm: setExactAndAllowWhileIdle")
                    am.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        100000000,
                        pendingIntent
                    )
                } else {
                    Log.e("AlarmManagerUtil", "scheduleAlarm: setAndAllowWhileIdle")
                    am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, 100000000, pendingIntent)
                }
                // setExact is attempted in every case and wrapped because it can throw when the
                // exact-alarm permission is missing on newer versions; the exception is only
                // printed.
                try {
                    Log.e("AlarmManagerUtil", "scheduleAlarm: setExact")
                    am.setExact(AlarmManager.RTC_WAKEUP, 100000000, pendingIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // 没有精确闹钟权限时跳转到系统设置页
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The permission is queried again after scheduling, and the system screen for
                    // granting exact alarms to this package opens only while it is still denied.
                    val canExactAlarm =
                        (getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
                    Log.e("AlarmManagerUtil", "requestAlarmPermission: canExactAlarm = $canExactAlarm")
                    if (!canExactAlarm) {
                        try {
                            val settingIntent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                            settingIntent.data = Uri.parse("package:" + Uri.parse(packageName))
                            Log.e("AlarmManagerUtil", "requestAlarmPermission: go to setting")
                            startActivity(settingIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            R.id.debug_goto_alarm_setting -> {
                // The intent is built first but started only on API 31 and above, so on older
                // versions the click does nothing; launch failures are printed.
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    try {
                        intent.data = Uri.parse("package:" + Uri.parse(packageName))
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Each branch reads its row, sets isChecked to the opposite of isToggle, stores that value in
     * the backing flag and pushes the row back with updateRow; ids without a branch are ignored.
     */
    override fun onToggle(id: Int, isToggle: Boolean) {
        if (id == R.id.debug_open_debug) {
            val test1 = binding.containerView.getRow(R.id.debug_open_debug) as ToggleRowModel
            test1.isChecked = !isToggle
            test1.isChecked.also { isChecked ->
                val pref = try { getSharedPreferences("debug_sp", MODE_PRIVATE) } catch (e: Exception) { null }
                // The value is persisted to the same "debug_sp" key that initData reads; failures
                // to open or write it are printed, and the row still updates.
                if (pref != null) runCatching { pref.edit()?.putBoolean("is_app_debug_open", isChecked)?.apply() }
                    .onFailure { it.printStackTrace() }
            }

            binding.containerView.updateRow(R.id.debug_open_debug, test1)
        } else if (id == R.id.debug_always_show_guide) {
            val test4 = binding.containerView.getRow(R.id.debug_always_show_guide) as ToggleRowModel
            test4.isChecked = !isToggle
            test4.isChecked.also { isChecked ->
                DebugSettings.alwaysShowGuide = isChecked
            }

            binding.containerView.updateRow(R.id.debug_always_show_guide, test4)
        } else if (id == R.id.debug_fast_completed) {
            val test5 = binding.containerView.getRow(R.id.debug_fast_completed) as ToggleRowModel
            test5.isChecked = !isToggle
            test5.isChecked.also { isChecked ->
                d0_2.e = isChecked
            }

            binding.containerView.updateRow(R.id.debug_fast_completed, test5)
        } else if (id == R.id.debug_show_action_tip) {
            val test6 = binding.containerView.getRow(R.id.debug_show_action_tip) as ToggleRowModel
            test6.isChecked = !isToggle
            test6.isChecked.also { isChecked ->
                PlaySpeed.showActionTip = isChecked
            }

            binding.containerView.updateRow(R.id.debug_show_action_tip, test6)
        } else if (id == R.id.debug_open_event_dialog) {
            val test7 = binding.containerView.getRow(R.id.debug_open_event_dialog) as ToggleRowModel
            test7.isChecked = !isToggle
            test7.isChecked.also { isChecked ->
                DebugSettings.eventDialog = isChecked
            }

            binding.containerView.updateRow(R.id.debug_open_event_dialog, test7)

            // Turning the flag on shows a usage message with a ConfirmListener bound to this
            // activity, and the message says the setting applies only after a restart.
            if (test7.isChecked) {
                AlertDialogBuilder(this@DebugActivity)
                    .setMessage("已开启，点击确定重启app后生效。\n使用方法:\n唤起log弹窗：快速在app任意区域点击6次。\n唤起log筛选器：短按log弹窗顶部。\n关闭log弹窗：长按log弹窗顶部。")
                    .setPositiveButton(
                        getString(2131951652),
                        app.util.ConfirmListener(
                            this@DebugActivity,
                            1
                        )
                    )
                    .show()
            }
        } else if (id == R.id.debug_memory_show) {
            val test11411 = binding.containerView.getRow(R.id.debug_memory_show) as ToggleRowModel
            test11411.isChecked = !isToggle
            test11411.isChecked.also { isChecked ->
                DebugSettings.memoryShow = isChecked
            }

            binding.containerView.updateRow(R.id.debug_memory_show, test11411)
        } else if (id == R.id.debug_open_tts2) {
            val test72 = binding.containerView.getRow(R.id.debug_open_tts2) as ToggleRowModel
            test72.isChecked = !isToggle
            test72.isChecked.also { isChecked ->
                DebugSettings.tts2 = isChecked
            }

            binding.containerView.updateRow(R.id.debug_open_tts2, test72)
        } else if (id == R.id.debug_open_tts1) {
            val test73 = binding.containerView.getRow(R.id.debug_open_tts1) as ToggleRowModel
            test73.isChecked = !isToggle
            test73.isChecked.also { isChecked ->
                DebugSettings.tts1 = isChecked
            }

            binding.containerView.updateRow(R.id.debug_open_tts1, test73)
        } else if (id == R.id.debug_open_test_iap) {
            val test11413 = binding.containerView.getRow(R.id.debug_open_test_iap) as ToggleRowModel
            test11413.isChecked = !isToggle
            test11413.isChecked.also { isChecked ->
                DebugSettings.testIap = isChecked
            }

            binding.containerView.updateRow(R.id.debug_open_test_iap, test11413)
        }
    }

    /**
     * Any dialog still open is closed before a new one is created, so the field never loses track
     * of a showing dialog; it is non-cancelable, so the user cannot dismiss it while work is
     * running.
     */
    fun showProgress()  {
        dismissProgress()
        progressDialog = ProgressDialog.show(
            this@DebugActivity,
            null,
            getString(2131952022)
        )
        progressDialog?.setCancelable(false)
    }

    fun dismissProgress() {
        // The field is cleared only after a successful dismiss, and anything thrown is printed
        // instead of propagated, so callers from uiThread or postDelayed never see it.
        runCatching {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog?.dismiss()
                progressDialog = null
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
