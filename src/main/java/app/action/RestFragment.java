/*
 * Runs the rest period between exercises. setupViews takes the rest length from saved state, or
 * else from the previous action's rest value, or else 30 seconds. It then configures the ring and
 * labels, plays the current action's frames and starts the timer. Each TimerEvent of type 2 lowers
 * currentRestTime and passes it to the voice guide. When the ring ends, or skip is tapped,
 * skipRest adds the seconds used to the session and posts RestFinishedEvent. addRestTime extends
 * both the remaining and total rest by 20 seconds.
 */
package app.action;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.actionplayview.ActionPlayView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.data.vo.ActionFrames;
import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.process.view.CountDownView;

import config.ActionConfig;
import events.ActionSkipEvent;
import event.RestFinishedEvent;
import app.event.TimerEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import ixbelia.absworkout.abexercises.abs.R;
import util.AppUtils;
import app.workout.voice.MessageVoiceGuide;
import app.workout.voice.VoiceGuide;
import app.tts.TtsManager;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * View to display when in rest between sets
 */
public class RestFragment extends BaseActionFragment
  implements View.OnClickListener {

  public CountDownView countDownView;
  public View skipButton;

  public ConstraintLayout mainContainer;
  public ViewGroup nativeAdLayout;
  public TextView actionNameView;
  public View bottomLayout;
  public TextView addTimeView;
  public TextView actionCountView;
  public TextView nextView;

  /**
   * Captured once in setupViews and passed to the voice guide on every tick.
   */
  public boolean hostActive;

  /** Rest time in seconds */
  public int currentRestTime = 30;
  /**
   * Set by skipRest. After that, the tick handler stops the timer instead of counting.
   */
  public boolean restFinished = false;
  /**
   * Replaced in setupViews by the saved total or getDefaultRestTime, and raised by 20 on each
   * addRestTime.
   */
  public int totalRestTime = 10;

  @Override public final boolean isChallenge() {
    return true;
  }

  @Override
  public void bindViews() {

    countDownView = (CountDownView) findView(R.id.rest_countdown_view);
    actionPlayView = (ActionPlayView) findView(R.id.rest_action_play_view);
    skipButton = findView(R.id.rest_btn_skip);
    mainContainer = (ConstraintLayout) findView(R.id.rest_main_container);
    nativeAdLayout = (ViewGroup) findView(R.id.rest_native_ad_layout);
    progressBar = (ProgressBar) findView(R.id.rest_progress_bar);
    containerView = (LinearLayout) findView(R.id.rest_progress_bg_layout);
    actionNameView = (TextView) findView(R.id.rest_tv_action_name);
    bottomLayout = findView(R.id.rest_ly_bottom);
    addTimeView = (TextView) findView(R.id.rest_tv_add_time);
    actionCountView = (TextView) findView(R.id.rest_tv_action_count);
    nextView = (TextView) findView(R.id.rest_tv_next);
  }

  @Override
  public final String getTitle() {
    return "Rest";
  }

  @Override
  public final int getLayoutResId() {

    return R.layout.wp_fragment_rest;
  }

  @Override
  public void setupViews(Bundle savedInstanceState) {
    super.setupViews(savedInstanceState);

    // OutOfMemoryError is caught so that a background too large to decode leaves the screen
    // without it instead of crashing.
    try {
      mainContainer.setBackgroundResource(getRestBackground());

      applyStatusBarPadding(mainContainer);
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    }

    restFinished = false;

    if (!isSessionReady()) {
      // Workout session is invalid.
      return;
    }

    ActionConfig.currentScreen = 2;

    {
      countdownHelper = createPresenter();
    }

    hostActive = isHostActive();

    // Restore previous state
    if (savedInstanceState != null) {
      actionStatus = savedInstanceState.getInt("state_action_status", 10);

      // A saved status of 12 is restored as 10, so the rest countdown resumes running.
      if (actionStatus == 12) actionStatus = 10;

      totalRestTime = savedInstanceState.getInt("state_total_rest_time", totalRestTime);
      // The remaining time defaults to the restored total, so a missing key means the full rest is
      // still left.
      currentRestTime = savedInstanceState.getInt("state_curr_rest_time", totalRestTime);
    } else {
      {
        totalRestTime = getDefaultRestTime();
      }

      currentRestTime = totalRestTime;
      actionStatus = 10;
    }

    // onInit runs only with the full rest left. That covers a fresh start and a restore before any
    // tick, but not a restore with 12 of 30 seconds left.
    if (currentRestTime == totalRestTime) {
      // Normal start
      Context context = getContext();
      isCoachTipEnabled();
      countdownHelper.onInit(context);
    }

    // Fragment detached
    if (isAdded()) {
      if (countDownView != null) {
        countDownView.setProgressDirection(1);
        // The listener calls skipRest, so reaching the ring's end finishes the rest.
        countDownView.setOnCountdownEndListener(new RestCountdownEndListener(this));
        countDownView.setSpeed(totalRestTime);
        float dp =  getResources().getDisplayMetrics().density;
        countDownView.setProgressLineWidth( dp * 4);
        countDownView.setTextColor(getResources().getColor(R.color.wp_white));
        countDownView.setShowProgressDot(false);
      }
    }

    if (skipButton != null) {
      skipButton.setOnClickListener(this);
    }

    actionNameView.setText(workoutSession.getCurrentExercise(false).name);
    // Display time or reps count

    if (actionCountView != null) {
      String formatTime;
      // A timed action shows its seconds times 1000, formatted as elapsed time. A rep-based action
      // shows "x " plus the count, for example "x 12".
      if (workoutSession.isTimedAction()) {
        formatTime = AppUtils.formatElapsedTime(workoutSession.getCurrentAction(false).time * 1000);
      } else {
        formatTime = "x " + workoutSession.getCurrentAction(false).time;
      }

      actionCountView.setText(formatTime);
    }

    if (nextView != null) {
      int count = workoutSession.actions.size();
      // With currentIndex 2 and 8 actions, the label reads the title followed by 3/8.
      String nextRestText = getRestTitle() + " "
        + (workoutSession.currentIndex + 1) + "/" + String.valueOf(count);
      nextView.setText(nextRestText);
    }

    if (bottomLayout != null) {
      bottomLayout.setOnClickListener(this);
    }

    // Display rest progress
    fillProgressSegments(progressBar, containerView);

    showAddTimeButton();

    // Show the action frames
    {
      ActionFrames frames =
        workoutSession.getActionFrames(workoutSession.getCurrentAction(false).actionId);

      // Frames are played only when the session has them for the action and the play view is
      // bound.
      if (frames != null) {
        if (actionPlayView != null) {
          actionPlayView.setPlayer(createActionPlayer());
          actionPlayView.play(frames);
        }
      }
    }

    // A countdown restored as paused (11) waits instead of starting the timer.
    if (actionStatus == 10) {
      startTimer();
    }
  }

  @Override public final void onBackPressed() {
    showExitDialog();
  }

  @Override
  public final void startTimer() {
    super.startTimer();
    if (countDownView == null) {
      return;
    }

    // The ring starts at the elapsed seconds. With 12 of 30 left it starts at 18, and a fresh
    // start begins at 0.
    if (actionStatus == 10 && currentRestTime == totalRestTime) {
      countDownView.start(0);
    } else {
      countDownView.start(totalRestTime - currentRestTime);
    }
  }

  /**
   * Overridable hook for the label text that precedes the position counter.
   */
  public String getRestTitle() {
    return getString(R.string.wp_next_exercise);
  }

  public int getRestBackground() {

    return R.drawable.wp_bg_exercise_rest;
  }

  /**
   * Overridable factory for the voice guide. setupViews stores its result in countdownHelper.
   */
  public VoiceGuide createPresenter() {
    return new MessageVoiceGuide(workoutSession);
  }

  // Get rest time from the previous action
  public int getDefaultRestTime() {
    // The 30-second default is returned when the fragment is detached, the session is not ready,
    // the index is out of range or is the first action, the previous entry is null, or its rest is
    // 0. With currentIndex 3, the rest of actions[2] is used.
    int defaultRestT = 30;

    if (!isAdded() || !isSessionReady()) {
      return defaultRestT;
    }

    List actions = workoutSession.actions;

    int i = workoutSession.currentIndex;

    if (i < 0 || i >= actions.size()) {
      return defaultRestT;
    }

    i--;

    if (i < 0) {
      return defaultRestT;
    }

    ActionListVo action = (ActionListVo) actions.get(i);

    if (action == null) {
      return defaultRestT;
    }

    if (action.rest == 0) {
      return defaultRestT;
    }

    return action.rest;
  }

  /**
   * Both counters grow by 20, so the elapsed seconds stay the same. With 30 total and 12 left they
   * become 50 and 32, and the ring restarts at 18 of 50. The button is hidden afterwards, and any
   * speech in progress is stopped.
   */
  public void addRestTime() {
    currentRestTime += 20;
    addTimeView.setVisibility(View.INVISIBLE);
    totalRestTime += 20;
    if (countDownView != null) {
      countDownView.setSpeed(totalRestTime);
      countDownView.start(totalRestTime - currentRestTime);

      TtsManager.stopSpeaking(getActivity());
    }

    // A persistent counter in WorkoutPreference is raised on every call. From the fourth use
    // onward, when the stored count is already 3 or more, a toast is shown.
    int count = getActivity().getSharedPreferences("WorkoutPreference", Context.MODE_PRIVATE)
      .getInt("cache_add_rest_time_count", 0);

    if (count >= 3) {
      Toast.makeText(getActivity(), getString(R.string.wp_msg_no_need_gives_add_time), Toast.LENGTH_SHORT).show();
    }

    getActivity().getSharedPreferences("WorkoutPreference", Context.MODE_PRIVATE).edit()
      .putInt("cache_add_rest_time_count", count + 1)
      .apply();
  }

  public void skipRest() {
    if (!isSessionReady()) {
      // Workout session is invalid.
      return;
    }

    // Only the seconds actually rested are added. Skipping with 12 of 30 left adds 18.
    workoutSession.elapsedTime += totalRestTime - currentRestTime;
    restFinished = true;

    // Writes switch_direction 0 into the fragment's arguments before the finish event is posted.
    if (getArguments() != null) {
      getArguments().putInt("switch_direction", 0);
    }

    EventBus.getDefault().post(new RestFinishedEvent());

    workoutSession.paused = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public void showAddTimeButton() {
    if (addTimeView == null) {
      return;
    }

    addTimeView.setVisibility(View.VISIBLE);
    addTimeView.setOnClickListener(this);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Save the rest times
    outState.putInt("state_total_rest_time", totalRestTime);
    outState.putInt("state_curr_rest_time", currentRestTime);
    // Keep add rest button state
    outState.putInt("state_add_rest_time_tv_visible", addTimeView.getVisibility());
  }

  @Override
  public final void onViewStateRestored(Bundle savedState) {
    super.onViewStateRestored(savedState);
    if (savedState != null) {
      // If the key is absent the button defaults to VISIBLE.
      int visible = savedState.getInt("state_add_rest_time_tv_visible", View.VISIBLE);
      addTimeView.setVisibility(visible);
    }
  }

  @Override
  public void onClick(View view) {
    int i = view.getId();

    if (i == R.id.rest_btn_skip) {
      skipRest();
    } else if (i == R.id.rest_ly_bottom) {
      // Tapping the bottom area posts the no-argument ActionSkipEvent.
      EventBus.getDefault().post(new ActionSkipEvent());
    } else if (i == R.id.rest_tv_add_time) {
      addRestTime();
    }
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTimerEvent(TimerEvent event) {
    super.onTimerEvent(event);

    try {
      if (!isSessionReady()) {
        return;
      }

      // Only type 2 ticks drive the rest countdown.
      if (event.type != 2) {
        return;
      }

      // Guard that disable the handlers below.
      if (currentRestTime == 0 || restFinished) {
        stopTimer();
        return;
      }

      // Paused
      if (actionStatus == 11) return;

      currentRestTime--;

      // The guide receives the new remaining seconds and the total on every counted tick, not only
      // at the end.
      countdownHelper.onCountdownEnd(
        getActivity(), currentRestTime, totalRestTime, hostActive,
        isHostAttached(), isCoachTipEnabled()
      );
    } catch (Exception e) {
      // Exceptions are caught and printed so that one failing tick does not propagate out of the
      // event delivery.
      e.printStackTrace();
    }
  }

  @Override
  public final void stopTimer() {
    super.stopTimer();

    if (countDownView != null) {
      // Freezing the ring keeps it in step with the stopped tick timer.
      countDownView.pause();
    }
  }

}
