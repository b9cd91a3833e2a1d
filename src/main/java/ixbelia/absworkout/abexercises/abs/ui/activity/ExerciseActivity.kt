package ixbelia.absworkout.abexercises.abs.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import app.action.ActionHost
import app.action.BaseActionFragment
import app.bodyfat.guide.DoActionFragment
import app.bodyfat.guide.ExerciseInfoFragment
import app.bodyfat.guide.RestFragment
import app.dialog.ExitDialogFragment
import app.event.ActionEvent
import app.event.ResumeEvent
import app.event.StopEvent
import app.workout.voice.FragmentTransactions
import app.workout.voice.TimerController
import config.ActionConfig
import event.ReadyFinishedEvent
import event.RestFinishedEvent
import events.CloseInfoEvent
import events.ShowInfoEvent
import events.SwitchFragEvent
import guide.ReadyFragment
import java.math.BigDecimal
import java.math.RoundingMode
import ixbelia.absworkout.abexercises.abs.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.ActionSession
import settings.AppSettings
import strings.StringDecoder

/**
 * The exercise player. It plays one plan day (extras workout_id and workout_day): the ready
 * countdown, then each exercise with a rest before the next one, then the result. The screens
 * take turns in fragment_container and tell it where to go through EventBus.
 */
class ExerciseActivity : ActionHost() {

    companion object {
        const val INIT_MARKER = 0
    }

    var currentFragment: BaseActionFragment? = null
    var workoutId = -1L
    var workoutDay = 0
    /** When the player opened: the start of the workout the result records. */
    val startTime = System.currentTimeMillis()

    val exerciseIndex: Int
        get() = session?.currentIndex ?: -1

    val exerciseId: Long
        get() = session?.currentAction?.actionId?.toLong() ?: -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise)
        workoutId = intent.getLongExtra("workout_id", -1L)
        workoutDay = intent.getIntExtra("workout_day", 0)
        val workoutVo = AppSettings.getInstance().getWorkoutVo(workoutId, workoutDay)
        // With no plan for this id and day the screen closes before the session exists and before
        // bus registration, which is why onDestroy checks isRegistered.
        if (workoutVo == null) {
            finish()
            return
        }
        session = ActionSession(workoutVo)
        // After recreation the session starts over, so the saved index is put back; with no saved
        // index it is 0.
        savedInstanceState?.let { session?.setCurrentIndex(it.getInt("exercise_index", 0)) }
        EventBus.getDefault().register(this)
        // After recreation the fragment manager has already restored the shown screen. It is
        // reused instead of starting a new ready countdown.
        val shown = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (shown is BaseActionFragment) {
            currentFragment = shown
            // onDestroy stopped the clock, so a restored exercise screen restarts it, as
            // showAction does.
            if (shown is DoActionFragment) {
                ActionConfig.currentScreen = 1
                TimerController.getInstance().start()
            }
        } else {
            showFragment(ReadyFragment(), 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        session?.let { outState.putInt("exercise_index", it.currentIndex) }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        stopClock()
        super.onDestroy()
    }

    /** Puts the screen in fragment_container; direction 1 means going back. */
    fun showFragment(fragment: BaseActionFragment, direction: Int) {
        FragmentTransactions.switchFragment(supportFragmentManager, currentFragment, fragment, direction)
        // currentFragment is set only after the switch, because the switch needs the outgoing
        // screen.
        currentFragment = fragment
    }

    /** Shows the exercise at the session's current index; its clock ticks are type 1. */
    fun showAction(direction: Int) {
        ActionConfig.currentScreen = 1
        TimerController.getInstance().start()
        showFragment(DoActionFragment(), direction)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadyFinished(event: ReadyFinishedEvent) {
        showAction(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRestFinished(event: RestFinishedEvent) {
        showAction(0)
    }

    /** A finished or skipped exercise goes on to a rest (the result after the last); previous goes back. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionEvent(event: ActionEvent) {
        val session = session ?: return
        val index = session.currentIndex
        if (event.next) {
            // After the last exercise the result follows at once, with no rest.
            if (index + 1 >= session.actions.size) {
                finishWorkout()
                return
            }
            // The index moves before the rest shows, so onRestFinished plays the next exercise,
            // not the one just done.
            session.setCurrentIndex(index + 1)
            showFragment(RestFragment(), 0)
        } else if (index > 0) {
            session.setCurrentIndex(index - 1)
            showAction(1)
        }
    }

    /** Quit: with saving, the exercises done so far count for the day. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopEvent(event: StopEvent) {
        stopClock()
        val session = session
        // Saved progress only grows: the index of the current exercise counts the ones done before
        // it, and it is saved only when it is above the stored progress.
        if (event.saving && session != null &&
            session.currentIndex > WorkoutProgressSp.getDayProgress(workoutDay, workoutId).progress
        ) {
            WorkoutProgressSp.saveDayProgress(workoutDay, session.currentIndex, session.actions.size, workoutId)
        }
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResumeEvent(event: ResumeEvent) {
    }

    /** All exercises done: the result screen saves the day. */
    /** The exercise's info panel lies over the player (tag as RestFragment looks it up) until it closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: SwitchFragEvent) {
        val tag = StringDecoder.decode("fm4ebw==", "gL5busTJ")
        // Add and lookup use the same tag, so a second show while the panel is open adds no
        // duplicate, and a close with no panel open does nothing.
        val info = supportFragmentManager.findFragmentByTag(tag)
        if (event is ShowInfoEvent && info == null) {
            // commitAllowingStateLoss lets an event that arrives after state is saved go through
            // without an exception, at the risk of the change being lost on restore.
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, ExerciseInfoFragment(), tag).commitAllowingStateLoss()
        } else if (event is CloseInfoEvent && info != null) {
            supportFragmentManager.beginTransaction().remove(info).commitAllowingStateLoss()
        }
    }

    fun finishWorkout() {
        // The clock stops before leaving, so no tick reaches a player that is closing.
        stopClock()
        val intent = Intent(this, ExerciseResultActivity::class.java)
        intent.putExtra("workout_id", workoutId)
        intent.putExtra("workout_day", workoutDay)
        intent.putExtra(ExerciseResultActivity.EXTRA_ACTION_COUNT, session?.actions?.size ?: 0)
        intent.putExtra(ExerciseResultActivity.EXTRA_START_TIME, startTime)
        // The ready and rest seconds the player counted, and the exercises' calories worked out as
        // the day's instruction page does (each exercise's calorie factor times its count or seconds).
        intent.putExtra(ExerciseResultActivity.EXTRA_REST_TIME, session?.elapsedTime ?: 0)
        var calories = 0.0
        session?.actions?.forEach { vo ->
            session?.workoutVo?.exerciseVoMap?.get(vo.actionId)?.let { calories += it.kaluli * vo.time }
        }
        // The total is rounded to one decimal, half to even: 12.25 gives 12.2 and 12.75 gives
        // 12.8.
        intent.putExtra(ExerciseResultActivity.EXTRA_CALORIES, BigDecimal(calories).setScale(1, RoundingMode.HALF_EVEN).toDouble())
        startActivity(intent)
        finish()
    }

    /**
     * This can run more than once (finishWorkout or onStopEvent, then onDestroy); the second time
     * the timer is already null.
     */
    private fun stopClock() {
        val controller = TimerController.getInstance()
        controller.running = false
        controller.timer?.cancel()
        controller.timer = null
    }

    fun showQuitDialog() {
        currentFragment?.setDialogShowing(true)
        val dialog = ExitDialogFragment()
        dialog.listener = object : ExitDialogFragment.ExitDialogListener {
            override fun dismiss() {
                // After an exit choice the activity is finishing, and the screen is left flagged
                // as showing a dialog.
                if (!isFinishing) {
                    currentFragment?.setDialogShowing(false)
                }
            }

            override fun onExitWithSaving() {
                EventBus.getDefault().post(StopEvent())
            }

            override fun onExitWithoutSaving() {
                EventBus.getDefault().post(StopEvent(0))
            }

            override fun onCancel(destMode: Boolean) {
                EventBus.getDefault().post(ResumeEvent())
            }
        }
        dialog.show(supportFragmentManager, "DialogExit")
    }

    fun showExitDialog() {
        showQuitDialog()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showQuitDialog()
    }

    override fun getTransition(direction: Int, enter: Boolean): Animation? = null

    override fun isActive(): Boolean = false

    override fun isAttached(): Boolean = true
}
