package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.compat.AppUtils
import app.log.LogRouter
import app.pedometer.Analytics
import app.pedometer.PrefUtils
import app.util.CommonUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import strings.StringDecoder
import com.zaldadex.workout.framework.data.WorkoutSp
import common.ReceiverRegistry
import workout.config.WorkoutPrefs

class PedometerManager(var activity: Activity?) : 
    ReceiverRegistry.ReceiverCallback {

    var broadcastReceiver: ReceiverRegistry<PedometerManager>? = null

    var listener: StepListener? = null

    interface StepListener {
        fun onUpdate()
    }

    object PedometerUtils {
        @JvmStatic
        fun enableStepCounting(context: Context?) {
            WorkoutSp.pedometerEnabled = true
            ensureRunning(context)
        }

        @JvmStatic
        fun ensureRunning(context: Context?) {
            if (context == null) return

            if (!PromptGate.checkAndApplyPrompt(context)) return

            if (WorkoutSp.pedometerPaused) return

            if (!PrefUtils.isStepServiceRunning(context)) {
                PrefUtils.startStepService(context)
            }
        }

        @JvmStatic
        fun getWeekCalories(activity: Activity, time: Long): ArrayList<Float> {
            val stepInfo = CommonUtils.getWeekRanges(time)
            val result = ArrayList<Float>()
            for (i in 0..6) {
                val range = stepInfo[i]
                var caloriesCount = 0.0f
                val steps = CommonUtils.queryStepInfoRange(
                    activity, 
                    AppUtils.timeToDateLong(range.start), 
                    AppUtils.timeToDateLong(range.end)
                )
                result.add(if (steps != null) {
                    for (step in steps) {
                        if (step != null) {
                            caloriesCount += step.totalCalorie.toFloat()
                        }
                    }
                    caloriesCount
                } else {
                    0.0f
                })
            }
            return result
        }

        @JvmStatic
        fun setGoal(context: Context?, goal: Int) {
            WorkoutPrefs.stepGoal = goal
            if (context == null) return
            val pref = PrefUtils.getPrefs(context)
            val edit = pref.edit()
            val intConfig = pref.getInt("key_goal", 6000)
            if (goal > intConfig) {
                edit.putInt("key_con_not_now_counter", 0)
                edit.putInt("key_con_goal_counter", 0)
                edit.putLong("key_nearly_goal_date", -1L)
                Analytics.getInstance().log(context, "new goal $goal, old goal $intConfig")
            }
            if (intConfig != goal) {
                edit.putInt("key_goal", goal)
                edit.apply()

                Intent("com.zaldadex.pedometer.BROADCAST_EXTRA_CONFIG").also {
                    it.setPackage(context.packageName)
                    context.sendBroadcast(it)
                }
                Intent("com.zaldadex.pedometer.BROADCAST_CONFIG").also {
                    PrefUtils.prepareIntent(context, it)
                    context.sendBroadcast(it)
                }
            }
        }
    }

    override fun onReceive(context: Context, action: String, intent: Intent) {
        if (StringDecoder.decode("", "") == action) {
            listener?.onUpdate()
        } else if (StringDecoder.decode("", "") == action) {
            isAppForeground = intent.getBooleanExtra(
                StringDecoder.decode("", ""), 
                false
            )
            val logger = LogRouter.broadcaster
            logger.setTag(StringDecoder.decode("", ""))
            logger.info("processAction: isAppForeground:$isAppForeground")
        }
    }

    companion object {
        @JvmField
        var isAppForeground: Boolean = false
    }

    init {
        Handler(Looper.getMainLooper(), object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                when (msg.what) {
                    1 -> {
                        val act = activity ?: return true
                        Intent(StringDecoder.decode("", "")).also {
                            it.setPackage(act.packageName)
                            act.sendBroadcast(it)
                        }
                        return true
                    }
                    else -> return false
                }
            }
        }).also {
            if (activity == null || !WorkoutSp.pedometerEnabled) return@also

            broadcastReceiver = ReceiverRegistry(this).also { receiver ->
                val intentFilter = IntentFilter(StringDecoder.decode("", "")).apply {
                    addAction(StringDecoder.decode("", ""))
                }
                LocalBroadcastManager.getInstance(activity!!).registerReceiver(receiver, intentFilter)
            }

            PedometerUtils.ensureRunning(activity)
            it.sendEmptyMessageDelayed(1, 100)
        }
    }
}
