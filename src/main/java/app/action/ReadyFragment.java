/*
 * Runs the countdown shown before an exercise starts. setupViews restores or resets the remaining
 * seconds, wires the buttons and, when actionStatus is 10, starts both the base timer and the
 * countdown ring. Each TimerEvent of type 0 lowers currentReadyTime by one and passes it to the
 * voice guide. When the ring finishes, or next or skip is tapped, goToNext adds the seconds used
 * to the session, stops the timer and posts ReadyFinishedEvent. The pause button switches
 * actionStatus between 10 (counting) and 11 (paused), and the tick handler and ring both follow
 * that value.
 */
package app.action;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.widget.actionplayview.ActionPlayView;
import androidx.lifecycle.process.view.CountDownView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import config.ActionConfig;
import dialog.Dialog2;
import events.ActionSkipEvent;
import event.ReadyFinishedEvent;
import app.event.TimerEvent;
import app.util2.AppHelpers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import ixbelia.absworkout.abexercises.abs.R;
import app.workout.voice.SoundVoiceGuide;
import app.workout.voice.VoiceGuide;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click listener, so one onClick dispatches every button by view id.
 */
public class ReadyFragment extends BaseActionFragment
  implements View.OnClickListener {

  public CountDownView countDownView;
  public TextView titleView;
  public TextView subTitleView;
  public FloatingActionButton nextButton;
  public FloatingActionButton pauseButton;


  public View skipView;
  public View backButton;
  public View videoButton;
  public View soundButton;
  public View helpButton;
  public ViewGroup mainContainer;

  /**
   * Seconds left in the ready countdown. Each counted tick lowers it by one, it is saved across
   * recreation, and it is compared with totalReadyTime to tell a fresh start from a resumed one.
   */
  public int currentReadyTime = 10;

  /**
   * Set by goToNext so that ticks arriving afterwards are ignored by onTimerEvent.
   */
  public boolean readyFinished = false;

  /**
   * setupViews fixes this at 10. The ring speed, the ring's restart offset and the elapsed time
   * all derive from it.
   */
  public int totalReadyTime = 10;

  /**
   * Captured once in setupViews and passed unchanged to the voice guide on every tick.
   */
  public boolean hostActive;

  @Override
  public final boolean isChallenge() {
    return true;
  }

  @Override
  public void bindViews() {
    countDownView = (CountDownView) findView(R.id.ready_countdown_view);
    actionPlayView = (ActionPlayView) findView(R.id.ready_action_play_view);
    titleView = (TextView) findView(R.id.ready_tv_title);
    subTitleView = (TextView) findView(R.id.ready_tv_sub_title);
    nextButton = (FloatingActionButton) findView(R.id.ready_fab_next);
    pauseButton = (FloatingActionButton) findView(R.id.ready_fab_pause);
    skipView = findView(R.id.ready_tv_skip);
    backButton = findView(R.id.ready_btn_back);
    videoButton = findView(R.id.ready_iv_video);
    soundButton = findView(R.id.ready_iv_sound);
    helpButton = findView(R.id.ready_iv_help);
    mainContainer = (ViewGroup) findView(R.id.ready_main_container);
  }

  @Override
  public final Animation createTransition(int transit, boolean enter) {
    // Entering returns no animation. Only the exit transition comes from the base class.
    if (enter) {
      return null;
    }
    return super.createTransition(transit, enter);
  }

  @Override
  public final String getTitle() {
    return "Ready";
  }

  @Override
  public final int getLayoutResId() {

    return R.layout.wp_fragment_ready;
  }

  @Override
  public void setupViews(Bundle savedInstanceState) {
    super.setupViews(savedInstanceState);

    // Leaving here skips all wiring, so with no ready session the timer never starts and the
    // buttons stay inert.
    if (!isSessionReady()) {
      // Workout session is invalid.
      return;
    }

    ActionConfig.currentScreen = 0;
    applyStatusBarPadding(mainContainer);

    readyFinished = false;
    // Must exist before the onStart call below and before any tick reaches onTimerEvent.
    countdownHelper = createPresenter();
    hostActive = isHostActive();

    // Reset on every setup so a restored currentReadyTime is always measured against 10.
    totalReadyTime = 10;

    // Restore previous state
    if (savedInstanceState != null) {
      actionStatus = savedInstanceState.getInt("state_action_status", 10);

      // A saved status of 12 is restored as 10, so the countdown resumes running.
      if (actionStatus == 12) actionStatus = 10;

      // Get countdown time in last session
      currentReadyTime = savedInstanceState.getInt("state_curr_ready_time", totalReadyTime);
    } else {
      // Normal timer start
      actionStatus = 10;
      currentReadyTime = 10;
    }

    // Normal start or restart
    if (countdownHelper != null && actionStatus == 10 && currentReadyTime == totalReadyTime) {
      countdownHelper.onStart(getContext());
    }

    if (nextButton != null) {
      // The next button is shown and clickable only when AppHelpers.initialized is true, and is
      // hidden otherwise.
      if (AppHelpers.initialized) {
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(this);
      } else {
        nextButton.setVisibility(View.GONE);
      }
    }

    setupCountDown();
    updateSubTitle();

    if (pauseButton != null) {
      pauseButton.setOnClickListener(this);
    }

    if (skipView != null) {
      skipView.setOnClickListener(this);
    }

    if (backButton != null) {
      backButton.setVisibility(View.VISIBLE);
      backButton.setOnClickListener(this);
    }

    if (videoButton != null) {
      getActivity();

      // TextUtils.isEmpty treats null as empty, so a missing or blank video URL hides the button.
      if (TextUtils.isEmpty(workoutSession.getVideoUrl())) {
        // No video
        videoButton.setVisibility(View.GONE);
      } else {
        videoButton.setVisibility(View.VISIBLE);
        videoButton.setOnClickListener(this);
      }
    }

    if (soundButton != null) {
      soundButton.setOnClickListener(this);
    }

    if (helpButton != null) {
      helpButton.setOnClickListener(this);

    }

    // Posting defers ShowFramesTask to the main thread's queue, so it runs after setupViews has
    // returned.
    mainContainer.post(new ShowFramesTask(this));

    // A countdown restored as paused (11) waits for the pause button before running.
    if (actionStatus == 10) {
      startTimer();
    }
  }

  @Override
  public final void onBackPressed() {
    showExitDialog();
  }

  @Override
  public final void startTimer() {

    super.startTimer();

    // super.startTimer has already run, so the tick timer works even without a ring.
    if (countDownView == null) {
      return;
    }

    // Status 10 with the full time left starts the ring from zero progress; otherwise it starts
    // from the elapsed seconds, e.g. 10 - 7 = 3.
    if (actionStatus == 10 && currentReadyTime == totalReadyTime) {
      countDownView.start(0);
    } else {
      countDownView.start(totalReadyTime - currentReadyTime);
    }
  }

  /**
   * Overridable factory for the voice guide. setupViews stores its result in countdownHelper.
   */
  public VoiceGuide createPresenter() {
    return new SoundVoiceGuide(workoutSession);
  }

  /**
   * Sets up the countdown ring to span totalReadyTime and to call goToNext when it ends. Does
   * nothing while isAdded() is false.
   */
  public void setupCountDown() {
    // Fragment detached
    if (!isAdded()) return;

    if (countDownView != null) {
      countDownView.setProgressDirection(1);
      countDownView.setOnCountdownEndListener(new CountDownView.OnCountdownEndListener() {
        @Override
        public final void onCountdownEnd() {
          // Reaching the ring's end is what finishes the ready phase. The tick handler only counts
          // down.
          goToNext();
        }
      });
      countDownView.setSpeed(totalReadyTime);
      // Converts 4 dp to pixels. For example, a density of 2.0 gives an 8 px line.
      float dp =  getResources().getDisplayMetrics().density;
      countDownView.setProgressLineWidth( dp * 4);
      countDownView.setShowProgressDot(false);
    }
  }

  public void goToNext() {
    if (!isSessionReady()) {
      // Workout session is invalid.
      return;
    }

    // Count the elapsed ready time
    workoutSession.elapsedTime += (totalReadyTime - currentReadyTime);
    // The flag is set before stopping the timer, so any tick still queued is ignored.
    readyFinished = true;
    stopTimer();

    EventBus.getDefault().post(new ReadyFinishedEvent());

    workoutSession.paused = false;
  }

  /**
   * When the ring's height times 1.3 exceeds the action view's height, the action view grows by a
   * third of the ring's height and the ring narrows by the same amount. With a ring height of 300
   * and a view height of 350: 390 is greater than 350, diff is 100, the view height becomes 450
   * and the ring width becomes 200.
   */
  public void adjustCountDownSize() {
    View layout = countDownView;

    if (layout == null)
      return;

    int layoutH = layout.getHeight();
    int imageH = actionPlayView.getHeight();

    if (layoutH * 1.3 > imageH) {
      // Give the action view more height and narrow the countdown
      int diff = layoutH / 3;

      ViewGroup.LayoutParams lp = actionPlayView.getLayoutParams();
      lp.height = imageH + diff;

      countDownView.setWidth(layoutH - diff);
    }
  }

  public void updateSubTitle() {
    if (subTitleView != null) {
      // Shows the name of the exercise returned by getCurrentExercise(false).
      subTitleView.setText(workoutSession.getCurrentExercise(false).name);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // setupViews reads this value back to resume the countdown at the same second.
    outState.putInt("state_curr_ready_time", currentReadyTime);
  }

  @Override
  public final void onViewStateRestored(Bundle savedState) {
    super.onViewStateRestored(savedState);
  }

  @Override
  public final void onClick(View view) {
    int i = view.getId();

    if (i == R.id.ready_fab_next) {
      goToNext();
    } else if (i == R.id.ready_fab_pause) {
      // Resuming restarts the ring from the elapsed seconds. With 6 left it starts at 4.
      if (actionStatus == 11) {
        actionStatus = 10;
        pauseButton.setImageResource(R.drawable.wp_fab_pause);
        // Resume countdown
        if (countDownView != null)
          countDownView.start(totalReadyTime - currentReadyTime);
      } else {
        actionStatus = 11;
        pauseButton.setImageResource(R.drawable.wp_fab_play);
        // Pause countdown
        if (countDownView != null)
          countDownView.pause();
      }
    } else if (i == R.id.ready_tv_skip) {
      goToNext();
    } else if (i == R.id.ready_btn_back) {
      showExitDialog();
    } else if (i == R.id.ready_iv_video) {
      // The video button posts ActionSkipEvent(0), while the help button posts the no-argument
      // ActionSkipEvent.
      EventBus.getDefault().post(new ActionSkipEvent(0));
    } else if (i == R.id.ready_iv_sound) {
      Dialog2 dialog = new Dialog2(getActivity());
      dialog.listener = new ReadySoundDismissListener(this);
      dialog.show();
      // The matching setDialogShowing(false) comes from ReadySoundDismissListener when the dialog
      // closes.
      setDialogShowing(true);
    } else if (i == R.id.ready_iv_help) {
      EventBus.getDefault().post(new ActionSkipEvent());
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

      // Only type 0 ticks drive the ready countdown. Other types go only to the base class.
      if (event.type != 0) return;

      // Guard that disable the handlers below.
      if (currentReadyTime < 0 || readyFinished) return;

      // Paused
      if (actionStatus == 11) return;

      currentReadyTime--;

      // The guide receives the new remaining seconds and the total, for example 9 of 10 on the
      // first counted tick.
      countdownHelper.onCountdown(
        getActivity(), currentReadyTime, totalReadyTime, hostActive,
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
