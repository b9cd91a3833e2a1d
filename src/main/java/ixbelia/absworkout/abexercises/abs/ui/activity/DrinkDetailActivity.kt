package ixbelia.absworkout.abexercises.abs.ui.activity

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.activity.d0_2
import androidx.core.view.isVisible
import androidx.room.data.model.WeekWorkoutsInfo
import androidx.room.data.model.WorkoutsInfo
import org.jetbrains.anko.doAsync as doInBackground
import org.jetbrains.anko.uiThread as onUiThread
import app.base.LifecycleActivity
import app.binding.RecyclerBinding
import verification.IntegrityChecker as IntegrityCheck
import config.ActionConfig
import com.zaldadex.workout.waterplan.data.WaterRecordDao as RecordDao
import verification.IntegrityChecker as Integrity
import app.language.LocaleHolder
import reminder.ReminderActions
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.ui.SplashActivity
import ixbelia.absworkout.abexercises.abs.ui.adapter.DrinkDetailAdapter
import ixbelia.absworkout.abexercises.abs.view.DailyDrinkView
import strings.StringDecoder
import app.tasks.ScreenActionRunnable
import util.endOfPreviousWeek
import util.endOfWeek
import util.formatMonthYear
import util.getWeekRanges
import util.startOfDay
import util.startOfMonth
import util.startOfPreviousWeek
import util.startOfWeek
import delegate.ViewBindingDelegate as ActivityViewBinding
import java.util.Arrays
import kotlin.reflect.KProperty

class DrinkDetailActivity : LifecycleActivity() {
    companion object {
        /** The delegated properties' references, as the load-more listeners read them. */
        @JvmField
        val propertyRefs: Array<KProperty<Any>> = arrayOf()
    }

    val binding by ActivityViewBinding { activity -> RecyclerBinding.bind(d0_2.u(activity)) }
    lateinit var weeks: MutableList<WeekWorkoutsInfo>
    var emptyView: View? = null
    val adapter by lazy {
        DrinkDetailAdapter(weeks)
    }

    private var dailyDrinkView: DailyDrinkView? = null
    private var fromNotification = false
    private var redirecting = false

    lateinit var recordDao: RecordDao

    override fun initData() {
        // compares parts of the signing certificate with the expected values
        try {
            val signature = Integrity.signature(this).substring(1253, 1284)
            val bytes = signature.toByteArray()
            val expected = "1c945b4dec8e9e343d098300d06092a".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = Integrity.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    Integrity.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                Integrity.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Integrity.fail()
        }
        try {
            val signature = IntegrityCheck.signature(this).substring(121, 152)
            val bytes = signature.toByteArray()
            val expected = "8656e616e3112301006035504071309".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }

        if (redirecting) {
            return
        }

        Thread(ScreenActionRunnable(this, 3)).start()
    }

    override fun initListeners() {
        setToolbarTitle(getString(R.string.custom_drinks).uppercase(LocaleHolder.locale))
        setupToolbar()
    }

    @Synchronized
    private fun getRecords(startTime: Long, endTime: Long) =
        recordDao.queryRecords(startTime, endTime)

    fun buildWeeks(weekTop: WeekWorkoutsInfo?): ArrayList<WeekWorkoutsInfo> {
        // 今天是从哪一周 开始 找起
        var startTime = System.currentTimeMillis().startOfDay()

        if (weekTop != null) {
            startTime = (weekTop.workoutsInfo.endTime).endOfPreviousWeek()
        }

        val allRecords = recordDao.queryAll()

        val firstRecord = if (allRecords.isEmpty()) null else allRecords[0]

        // 先找 第一周
        if (firstRecord == null) {
            return ArrayList()
        }

        val firstWeek = firstRecord.date.startOfWeek()

        val weeks = ArrayList<WeekWorkoutsInfo>()

        val thisWeek = startTime.startOfWeek()

        var currentStartTime = thisWeek
        var oneWeek: WeekWorkoutsInfo? = null
        while (currentStartTime >= firstWeek) {
            val currentEndTime = currentStartTime.endOfWeek()
            val result = synchronized(this) {
                getRecords(currentStartTime, currentEndTime)
            }
            if (result.isNotEmpty()) {
                val monthStartTime = currentStartTime.startOfMonth()

                val lastMonthStartTime = oneWeek?.monthStartTime ?: weekTop?.monthStartTime ?: 0L

                val workoutsInfo = WorkoutsInfo()
                workoutsInfo.startTime = currentStartTime
                workoutsInfo.endTime = currentEndTime
                val ranges = currentStartTime.getWeekRanges()

                val dailyWorkouts = ArrayList<WorkoutsInfo>()
                for (i in 0..6) {
                    var calendar = ranges[i]
                    var startTime1 = calendar.start
                    var endTime1 = calendar.last
                    var result1 = getRecords(startTime1, endTime1)
                    var workoutsInfo = WorkoutsInfo()
                    workoutsInfo.startTime = calendar.start
                    workoutsInfo.endTime = endTime1
                    workoutsInfo.count = result1.size
                    dailyWorkouts.add(workoutsInfo)
                }

                // 如果不是同一个月, 那么就算是月头
                if (monthStartTime != lastMonthStartTime) {
                    oneWeek = WeekWorkoutsInfo(monthStartTime, monthStartTime.formatMonthYear(), workoutsInfo, mutableListOf(), dailyWorkouts)
                } else {
                    oneWeek = WeekWorkoutsInfo(monthStartTime, "", workoutsInfo, mutableListOf(), dailyWorkouts)
                }
                weeks.add(oneWeek)
                if (weeks.size == 5) {
                    break
                }
            }
            currentStartTime = currentStartTime.startOfPreviousWeek()

        }
        return weeks
    }

    fun updateEmptyView() {
        if (adapter.data.isNotEmpty()) {
            emptyView?.isVisible = false
        } else {
            emptyView?.isVisible = true
        }
    }

    override fun onEvent(event: String, vararg data: Any?) {
        if (event == StringDecoder.decode("", "")) {
            doInBackground {
                val weeks1 = buildWeeks(null)
                onUiThread {
                    adapter.workoutsChanged(weeks1)
                    updateEmptyView()
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        dailyDrinkView?.refresh(false)
    }

    override fun listEvents(): Array<String> {
        return arrayOf(StringDecoder.decode("", ""))
    }

    override fun getLayoutResId(): Int {
        var needSplash = false
        if (intent != null && intent.action != null
            && ReminderActions.buildAction(this, StringDecoder.decode("", "")) == intent.action
        ) {
            val notificationManager =
                ActionConfig.getContext().getSystemService("notification") as NotificationManager
            notificationManager.cancel(100)
            val from = intent.getStringExtra(StringDecoder.decode("", ""))
            fromNotification = true
            if (!SplashActivity.mainLaunched) {
                needSplash = true
            } else if (StringDecoder.decode("", "").equals(from, ignoreCase = true)) {
                d0_2.W(this, StringDecoder.decode("", ""), "")
            }
        }
        // opens the splash screen first when it has not run yet
        if (needSplash) {
            redirecting = true
            val splashIntent = Intent(this, SplashActivity::class.java)
            var fromHistory = false
            try {
                if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
                    || (intent.flags and Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) == Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                ) {
                    fromHistory = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!fromHistory) {
                splashIntent.action =
                    ReminderActions.buildAction(this, StringDecoder.decode("", ""))
            }
            startActivity(splashIntent)
            finish()
        }
        return R.layout.activity_drink_detail
    }
}
