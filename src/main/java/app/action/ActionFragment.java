/*
 * Runs one step of a workout screen. setupViews fills the views from workoutSession, then chooses
 * between a counting layout (timed or special mode) and a finish-button layout, and starts a voice
 * prompt whose callback starts the timer. Timer ticks arrive through onTimerEvent on the main
 * thread. Timed steps, and every DoActionFragment step, first run a count-in from 3; timed steps
 * then advance currentActionTime until it reaches the action's time, stop the timer and post a
 * finish event. Untimed steps hand each tick's elapsedSeconds to the voice guide. Navigation
 * leaves as ActionEvent posts on the EventBus, and onSaveInstanceState keeps the count-in and
 * progress counters so a recreated fragment can resume.
 */
package app.action;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.actionplayview.ActionPlayView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.data.vo.ActionFrames;
import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.process.view.ProgressLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.bodyfat.guide.DoActionFragment;
import config.ActionConfig;
import app.event.ActionEvent;
import app.event.TimerEvent;
import app.listener2.Callback;
import log.LogUtils;
import app.exercise.ExerciseVo;
import app.util.CommonUtils;
import app.util2.AppHelpers;
import app.workout.voice.CountdownVoiceGuide;
import app.workout.voice.VoiceGuide;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.view.animation.PathInterpolatorCompat;

import org.greenrobot.eventbus.ThreadMode;

import ixbelia.absworkout.abexercises.abs.R;

public class ActionFragment extends BaseActionFragment {
    /**
     * Set in setupViews from isHostAttached() and passed to the voice guide's onStep on every
     * untimed tick.
     */
    public boolean isRunning = false;
    /**
     * Seconds counted so far in a timed action, from 0 up to the action's time. Each timed tick
     * copies it into workoutSession.exercisedTime, and it is saved across recreation; untimed
     * ticks never advance it.
     */
    public int currentActionTime;
    public TextView introduceText;
    public TextView countdownText;
    public TextView progressTotalText;
    public TextView progressText;
    public ImageView soundIcon;
    public ImageView helpIcon;
    public ProgressLayout progressLayout;
    public ConstraintLayout mainContainer;
    /**
     * True when the current action counts seconds rather than repetitions. It is read from
     * workoutSession in setupViews and decides the layout, the quote-mark suffix on the progress
     * text and how each tick is handled.
     */
    public boolean isTimed;
    public TextView timesText;
    /**
     * Count-in ticks still to show before counting starts. It is 3 at a fresh start of a timed or
     * DoActionFragment step, 0 on the tick that ends the count-in, and -1 when there is no
     * count-in or it has finished.
     */
    public int countdownLeft = 3;
    public TextView actionNameText;
    public FloatingActionButton pauseFab;
    public View preButton;
    public View nextButton;
    public TextView stepNumText;
    public View pauseButton;
    public TextView alternationText;
    
    /**
     * Taken from isHostActive(). Together with isTimed it selects the progress-and-pause layout,
     * and for an untimed step it makes the progress bar span four units per repetition.
     */
    public boolean isSpecialMode;
    public FloatingActionButton debugFab;
    
    public ImageView videoView;
    public View finishLayout;
    public View nextActionButton;
    public View preActionButton;
    public View finishButton;
    public View bottomShadow;
    public View backButton;
    public View progressContainer;
    public ProgressBar topProgressBar;
    public ViewGroup topProgressBgLayout;

    @Override
    public final String getTitle() {
        return "DoAction";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.wp_fragment_do_action;
    }

    @Override
    public void bindViews() {
        mainContainer = (ConstraintLayout) findView(R.id.action_main_container);
        videoView = (ImageView) findView(R.id.action_iv_video);

        actionPlayView = (ActionPlayView) findView(R.id.action_do_play_view);
        progressContainer = findView(R.id.action_ly_progress);
        debugFab = (FloatingActionButton) findView(R.id.action_debug_fab_finish);
        introduceText = (TextView) findView(R.id.action_tv_introduce);
        progressLayout = (ProgressLayout) findView(R.id.action_progress_bar);
        progressTotalText = (TextView) findView(R.id.action_progress_tv_total);
        progressText = (TextView) findView(R.id.action_progress_tv);
        timesText = (TextView) findView(R.id.action_tv_times);
        actionNameText = (TextView) findView(R.id.action_tv_action_name);
        stepNumText = (TextView) findView(R.id.action_tv_step_num);
        alternationText = (TextView) findView(R.id.action_tv_alternation);
        soundIcon = (ImageView) findView(R.id.action_iv_sound);
        helpIcon = (ImageView) findView(R.id.action_iv_help);
        pauseFab = (FloatingActionButton) findView(R.id.action_fab_pause);
        preButton = findView(R.id.action_progress_pre_btn);
        nextButton = findView(R.id.action_progress_next_btn);
        pauseButton = findView(R.id.action_progress_pause_btn);
        countdownText = (TextView) findView(R.id.action_tv_countdown);

        finishLayout = findView(R.id.action_ly_finish);
        finishButton = findView(R.id.action_btn_finish);
        preActionButton = findView(R.id.action_btn_pre);
        nextActionButton = findView(R.id.action_btn_next);

        bottomShadow = findView(R.id.action_bottom_shadow);

        topProgressBar = (ProgressBar) findView(R.id.action_top_progress_bar);
        topProgressBgLayout = (ViewGroup) findView(R.id.action_top_progress_bg_layout);
        backButton = findView(R.id.action_btn_back);
    }

    public void onPreviousClick() {
        // The click is ignored until the session is ready, because posting the event needs a
        // loaded workout.
        if (!isSessionReady()) return;
        CommonUtils.logEvent(getActivity(), "\u8fd0\u52a8\u9875\u9762-\u70b9\u51fbprevious");
        try {
            // The direction is stored in the arguments before the event is posted, so a handler
            // can read it. Any exception, such as the fragment having no arguments Bundle, is
            // printed and nothing is posted.
            getArguments().putInt("switch_direction", 1);
            // The three posted events differ only by constructor: false here, true in
            // postSkipEvent and no argument in postFinishEvent.
            ActionEvent event = new ActionEvent(false);
            EventBus.getDefault().post(event);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        // Everything below reads workoutSession, so an unready session stops setup right after the
        // base class and leaves the views unconfigured.
        if (!isSessionReady()) return;
        ActionConfig.mode = 1;
        applyStatusBarPadding(mainContainer);

        isSpecialMode = isHostActive();
        // The voice helper has to exist before the prompts at the end of this method and the tick
        // handler use it.
        countdownHelper = createCountdownCallback();
        isRunning = isHostAttached();
        isTimed = workoutSession.isTimedAction();

        ExerciseVo actionItem = workoutSession.getCurrentExercise(false);
        ActionListVo vo = workoutSession.getCurrentAction(false);
        // Texts, counters and the frame animation are filled only when both the exercise and its
        // action entry exist.
        if (actionItem != null && vo != null) {


            if (introduceText != null) {
                introduceText.setText(actionItem.introduce);
            }

            if (savedInstanceState != null) {
                actionStatus = savedInstanceState.getInt("state_action_status", 10);
                // A saved status of 12 is restored as 10, the same value a fresh start uses.
                if (actionStatus == 12) {
                    actionStatus = 10;
                }
                elapsedSeconds = savedInstanceState.getInt("state_sec_counter", 0);
                currentActionTime = savedInstanceState.getInt("state_curr_action_time", 0);
                workoutSession.exercisedTime = savedInstanceState.getLong("state_curr_exercised_time", 0L);
                // Only timed steps and DoActionFragment use the count-in. Other steps get -1, so
                // the tick handler skips the count-in block for them.
                if (isTimed || (this instanceof DoActionFragment)) {
                    countdownLeft = savedInstanceState.getInt("state_count_in_time", 3);
                } else {
                    countdownLeft = -1;
                }

            } else {
                actionStatus = 10;
                elapsedSeconds = 0;
                currentActionTime = 0;
                workoutSession.exercisedTime = 0L;
                if (isTimed || (this instanceof DoActionFragment)) {
                    countdownLeft = 3;
                } else {
                    countdownLeft = -1;
                }
            }

            ActionFrames actionFrames = workoutSession.getActionFrames(workoutSession.getCurrentAction(false).actionId);
            // The frames are looked up by the action's id. When none are found, the play view gets
            // no player and is left unplayed.
            if (actionFrames != null) {
                actionPlayView.setPlayer(createActionPlayer());
                actionPlayView.play(actionFrames);
            }

            if (actionNameText != null) {
                updateActionName();
            }
            if (progressTotalText != null) {
                // For example, a 30-second timed action shows /30" and a 12-repetition action
                // shows /12.
                String time = "/" + workoutSession.getCurrentAction(false).time + (isTimed ? "\"" : "");
                progressTotalText.setText(time);
            }
            if (progressText != null) {
                updateProgressText(currentActionTime);
            }

            if (stepNumText != null) {
                // The position is shown one-based: index 0 of 12 actions reads 1/12.
                stepNumText.setText((workoutSession.currentIndex + 1) + "/" + workoutSession.actions.size());
            }
            if (alternationText != null) {
                // Alternating untimed moves show repetitions per side. A time of 20 gives x 10,
                // and an odd 21 also gives 10 through integer division. The text before it comes
                // from a string resource id.
                if (actionItem.alternation && !workoutSession.isTimedAction()) {
                    alternationText.setVisibility(View.VISIBLE);
                    String text = getActivity().getString(2131952486) + " x " + vo.time / 2;
                    alternationText.setText(text);
                } else {
                    alternationText.setVisibility(View.GONE);
                }
            }
            if (timesText != null) {
                timesText.setText("x " + vo.time);
            }
        }

        if (debugFab != null) {
            if (AppHelpers.initialized) {
                debugFab.setVisibility(View.VISIBLE);
            } else {
                debugFab.setVisibility(View.GONE);
            }
        }

        // Timed or special steps show the progress bar with previous, next and pause controls.
        // Other steps hide these and show the finish layout with its previous and next action
        // buttons. Each view gets opposite states in the two branches, so a new control has to be
        // handled in both.
        if (isSpecialMode || isTimed) {
            if (progressContainer != null) {
                progressContainer.setVisibility(View.VISIBLE);
            }
            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }
            if (progressTotalText != null) {
                progressTotalText.setVisibility(View.VISIBLE);
            }
            if (progressText != null) {
                progressText.setVisibility(View.VISIBLE);
            }
            if (preButton != null) {
                preButton.setVisibility(View.VISIBLE);
            }
            if (nextButton != null) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (pauseButton != null) {
                pauseButton.setVisibility(View.VISIBLE);
            }
            if (pauseFab != null) {
                pauseFab.setVisibility(View.VISIBLE);
            }

            if (finishLayout != null) {
                finishLayout.setVisibility(View.GONE);
            }
            if (finishButton != null) {
                finishButton.setVisibility(View.GONE);
            }
            if (preActionButton != null) {
                preActionButton.setVisibility(View.GONE);
            }
            if (nextActionButton != null) {
                nextActionButton.setVisibility(View.GONE);
            }

            if (bottomShadow != null) {
                bottomShadow.setVisibility(View.GONE);
            }

        } else {
            if (progressContainer != null) {
                progressContainer.setVisibility(View.GONE);
            }
            if (progressLayout != null) {
                // INVISIBLE rather than GONE keeps the bar's space in the layout while it is
                // hidden.
                progressLayout.setVisibility(View.INVISIBLE);
            }
            if (progressTotalText != null) {
                progressTotalText.setVisibility(View.GONE);
            }
            if (progressText != null) {
                progressText.setVisibility(View.GONE);
            }
            if (preButton != null) {
                preButton.setVisibility(View.GONE);
            }
            if (nextButton != null) {
                nextButton.setVisibility(View.GONE);
            }
            if (pauseButton != null) {
                pauseButton.setVisibility(View.GONE);
            }
            if (pauseFab != null) {
                pauseFab.setVisibility(View.GONE);
            }

            if (finishLayout != null) {
                finishLayout.setVisibility(View.VISIBLE);
            }
            if (finishButton != null) {
                finishButton.setVisibility(View.VISIBLE);
            }
            if (preActionButton != null) {
                preActionButton.setVisibility(View.VISIBLE);
            }
            if (nextActionButton != null) {
                nextActionButton.setVisibility(View.VISIBLE);
            }

            if (bottomShadow != null) {
                bottomShadow.setVisibility(View.VISIBLE);
            }
        }




        if (finishButton != null) {
            finishButton.setOnClickListener(new ActionClickListener());
        }
        if (debugFab != null) {
            debugFab.setOnClickListener(new ActionClickListener());
        }

        if (videoView != null) {
            getActivity();
            String videoUrl = workoutSession.getVideoUrl();
            // The video icon is shown only when a non-empty URL exists, but it gets a click
            // listener either way.
            if (TextUtils.isEmpty(videoUrl)) {
                videoView.setVisibility(View.GONE);
            } else {
                videoView.setVisibility(View.VISIBLE);
            }
            videoView.setOnClickListener(new ActionClickListener());
        }

        if (soundIcon != null) {
            soundIcon.setOnClickListener(new ActionClickListener());
        }
        if (helpIcon != null) {
            helpIcon.setOnClickListener(new ActionClickListener());
        }
        if (pauseFab != null) {
            pauseFab.setOnClickListener(new ActionClickListener());
        }

        if (backButton != null) {
            // DoActionFragment hides the back button and gives it no listener.
            if (this instanceof DoActionFragment) {
                backButton.setVisibility(View.GONE);
            } else {
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(new ActionClickListener());
            }
        }

        if (progressLayout != null) {
            progressLayout.setAutoProgress(true);
            // The bar counts from 0, hence the minus one. A 10-unit action gives a maximum of 9,
            // or 39 in untimed special mode, where each repetition spans four units. startTimer
            // positions the bar with the matching counter.
            if (isSpecialMode && !isTimed) {
                progressLayout.setMaxProgress(workoutSession.getCurrentAction(false).time * 4 - 1);
            } else {
                progressLayout.setMaxProgress(workoutSession.getCurrentAction(false).time - 1);
            }
            progressLayout.setCurrentProgress(0);
        }
        fillProgressSegments(topProgressBar, topProgressBgLayout);

        // This must come after the visibility block. At index 0 it hides the previous buttons,
        // which that block would otherwise have made visible again.
        updateButtons();

        if (isTimed || (this instanceof DoActionFragment)) {
            // Only a value of 3 (a fresh start, or state saved before any count-in tick) starts
            // the opening prompt. A restore made part-way through the count-in starts no timer
            // from this block.
            if (countdownLeft == 3) {
                countdownHelper.onSpeakFinished(getActivity(), 0, new VoiceGuide.Callback() {
                    @Override
                    public void onFinished() {
                        startTimer();
                        // On the usual path this shows 3 and leaves 2 for the first tick.
                        if (countdownLeft > 0) {
                            onReadyCountdown(countdownLeft);
                            countdownLeft--;
                        } else {
                            countdownHelper.speakReady(getActivity());
                        }
                    }

                });

            }
        } else if (currentActionTime <= 0) {
            // Reached for untimed steps outside DoActionFragment. Because currentActionTime
            // advances only on timed ticks, this prompt runs whenever such a step is set up.
            countdownHelper.onSpeakFinished(getActivity(), 0, new VoiceGuide.Callback() {
                @Override
                public void onFinished() {
                    startTimer();
                    countdownHelper.speakReady(getActivity());
                }
            });

        }
    }

    @Override
    public final void onBackPressed() {
        onQuit();
    }

    /** What back and quit do: the library shows its exit dialog; subclasses may show their own. */
    public void onQuit() {
        showExitDialog();
    }

    /** Each count-in second before the action counts; the library shows it as an animation. */
    public void onReadyCountdown(int secondsLeft) {
        showCountdownAnim(secondsLeft);
    }

    /** The action is done; the library posts the finish event. */
    public void onActionComplete() {
        postFinishEvent();
    }

    /** Count-in seconds still to go; zero or less once the action counts. */
    public int getPendingCount() {
        return countdownLeft;
    }

    /** The debug button that skips the action. */
    public View getSkipButton() {
        return debugFab;
    }

    public ConstraintLayout getRootLayout() {
        return mainContainer;
    }

    /** Whether the current exercise plays as a video. */
    public boolean isVideoAction() {
        return workoutSession.isVideoMode();
    }

    /** The next button; the library posts the skip event. */
    public void onNextClick() {
        postSkipEvent();
    }

    @Override
    public void startTimer() {
        super.startTimer();
        if (progressLayout != null) {
            // The bar resumes only once the count-in is over; during the count-in, the tick that
            // ends it starts the bar instead. The position is one behind the counter, so a
            // currentActionTime of 5 resumes the bar at 4.
            if (countdownLeft <= 0) {
                if (isSpecialMode && !isTimed) {
                    progressLayout.setCurrentProgress(elapsedSeconds - 1);
                } else {
                    progressLayout.setCurrentProgress(currentActionTime - 1);
                }
                progressLayout.start();
            }
        }
    }

    public VoiceGuide createCountdownCallback() {
        return new CountdownVoiceGuide(workoutSession);
    }

    public void updateProgress() {
        // Status 11 freezes both progress displays.
        if (actionStatus == 11) return;
        if (!isSessionReady()) return;
        if (workoutSession.getCurrentAction(false) != null) {
            updateProgressText(currentActionTime);
        }
        if (topProgressBar != null) {

            int secondary = topProgressBar.getProgress();
            // The top bar's primary progress plus this action's share of 100. For example,
            // progress 20 with 3 of 30 seconds done gives 20 + 10 = 30.
            int currentProgress = secondary + 100 * currentActionTime / workoutSession.getCurrentAction(false).time;
            topProgressBar.setSecondaryProgress(currentProgress);
        }
    }

    public void onCountdownEnd() {
    }

    public void showCountdownAnim(final int finalCountdownLeft) {
        // Skips the animation when isAdded() is false, so that no view work happens then.
        if (!isAdded()) return;
        LogUtils.log("onCountDownAnim: ", finalCountdownLeft, "ActionFragment");
        try {
            countdownText.setText("" + finalCountdownLeft);
            countdownText.setVisibility(View.VISIBLE);

            // A quarter of the configured offset shifts the slide's starting point upward.
            float dpOffset = ActionConfig.getDpOffset(getActivity()) / 4.0F;
            // The number fades in over 700 ms, then fades out over the last 300 ms, so both fades
            // together span the 1000 ms slide.
            Animation alphaAnimation = new AlphaAnimation(0f, 1.0f);
            alphaAnimation.setDuration(700);
            alphaAnimation.setInterpolator(new LinearInterpolator());

            Animation alphaAnimation2 = new AlphaAnimation(1.0f, 0f);
            alphaAnimation2.setDuration(300);
            alphaAnimation2.setInterpolator(new LinearInterpolator());
            alphaAnimation2.setStartOffset(700);

            // The number slides down from half its text size minus the offset to a full text size
            // below its place. With 96 px text it moves from 48 px minus the offset to 96 px.
            Animation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.ABSOLUTE, countdownText.getTextSize() / 2 - dpOffset,
                    Animation.ABSOLUTE, countdownText.getTextSize()
            );
            translateAnimation.setDuration(1000);
            translateAnimation.setInterpolator(PathInterpolatorCompat.create(0.07f, 0.9f, 0.8f, .3f));

            // false lets each child animation keep its own interpolator instead of sharing one.
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(alphaAnimation);
            set.addAnimation(alphaAnimation2);
            set.addAnimation(translateAnimation);

            countdownText.startAnimation(set);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The number is hidden once the animation ends, so it does not stay on screen
                    // after fading.
                    countdownText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postFinishEvent() {
        ActionEvent event = new ActionEvent();
        EventBus.getDefault().post(event);
    }

    public void postSkipEvent() {
        ActionEvent event = new ActionEvent(true);
        EventBus.getDefault().post(event);
    }

    public final boolean isNeedBind() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    public void updateActionName() {
        if (isSpecialMode || isTimed) {
            // Timed and special steps show only the name, since their count appears in the
            // progress texts.
            actionNameText.setText(workoutSession.getCurrentExercise(false).name);
        } else {
            // Otherwise the repetition count follows the name as " x time" inside a font tag
            // colored with the primary color resource.
            String text = new StringBuilder().append(workoutSession.getCurrentExercise(false).name).append("<font color='")
                    .append(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getActivity(),
                    R.color.wp_colorPrimary)))).append("'> x ").append(workoutSession.getCurrentAction(false).time)
                    .append("</font>").toString();
            actionNameText.setText(Html.fromHtml(text));
        }
    }

    public void updateProgressText(int second) {
        // The text counts down. A 30-second action at second 5 reads 25", and a 12-repetition
        // action at 0 reads 12.
        int time = workoutSession.getCurrentAction(false).time;
        progressText.setText((time - second) + (isTimed ? "\"" : ""));
    }

    @Override
    public final void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);
    }

    /**
     * Each clickable view gets its own instance. The inherited listener reaches this fragment
     * through the field.
     */
    public final class ActionClickListener extends app.workout.voice.ActionClickListener {
        public final ActionFragment fragment = ActionFragment.this;
    }

    /** What the voice guide's countdown calls back when the count-in is spoken. */
    public interface StepCallback extends Callback {
    }

    /** Hands the voice guide's step prompts the fragment they drive. */
    public final class StepInfo2 {
        public final ActionFragment fragment = ActionFragment.this;
    }

    public void updateButtons() {
        // At the first action both previous buttons become INVISIBLE, keeping their space. At
        // other indexes, setupViews has already set their visibility.
        if (workoutSession.currentIndex == 0) {
            if (preButton != null) {
                preButton.setVisibility(View.INVISIBLE);
            }
            if (preActionButton != null) {
                preActionButton.setVisibility(View.INVISIBLE);
            }
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new ActionClickListener());
        }
        if (preButton != null) {
            preButton.setOnClickListener(new ActionClickListener());
        }

        if (preActionButton != null) {
            preActionButton.setOnClickListener(new ActionClickListener());
        }
        if (nextActionButton != null) {
            nextActionButton.setOnClickListener(new ActionClickListener());
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(new ActionClickListener());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The three values written here are read back in setupViews under the same keys;
        // state_action_status and state_sec_counter are not written here.
        outState.putInt("state_count_in_time", countdownLeft);
        outState.putInt("state_curr_action_time", currentActionTime);
        outState.putLong("state_curr_exercised_time", workoutSession.exercisedTime);
    }

    @Override
    public void onStop() {
        // Marks the lifecycle callback as handled; the base class does nothing more.
        super.onStop();
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(TimerEvent event) {
        super.onTimerEvent(event);
        try {
            // Only type 1 is handled; other event types are passed to the base class alone.
            switch (event.type) {
                case 1: {
                    // Status 11 ignores the tick entirely, so neither the count-in nor the
                    // counters move.
                    if (actionStatus == 11) {
                        break;
                    }
                    if (isTimed || (this instanceof DoActionFragment)) {
                        // Count-in ticks leave before elapsedSeconds advances, so they never count
                        // as exercise time.
                        if (countdownLeft > 0) {
                            onReadyCountdown(countdownLeft);
                            countdownLeft--;
                            break;
                        } else if (countdownLeft == 0) {
                            countdownLeft = -1;
                            countdownText.setVisibility(View.GONE);
                            countdownHelper.startCountdown(getActivity(), new StepCallback() {
                                @Override
                                public void onResult(String result) {
                                    onCountdownEnd();
                                }
                            });
                        }
                    }
                    elapsedSeconds++;
                    // On the first counting tick this starts the bar if startTimer has not already
                    // started it.
                    if (progressLayout != null && !progressLayout.isRunning()) {
                        progressLayout.start();
                    }
                    if (isTimed) {
                        // For a 30-second action, ticks that find 0 to 29 update the text and then
                        // increment. The tick that finds 30 shows 0", stops the timer and posts
                        // the finish event.
                        if (currentActionTime <= workoutSession.getCurrentAction(false).time - 1) {
                            updateProgress();
                            currentActionTime++;
                            workoutSession.exercisedTime = currentActionTime;
                            countdownHelper.onHalfway(getActivity(), currentActionTime, isCoachTipEnabled());
                        } else {
                            updateProgress();
                            stopTimer();
                            onActionComplete();
                        }
                    } else {

                        // Untimed steps pass each tick's elapsedSeconds to the voice guide
                        // together with a fresh StepInfo2, so the guide can reach this fragment.
                        countdownHelper.onStep(getActivity(), elapsedSeconds, isSpecialMode, isRunning, isCoachTipEnabled(), new StepInfo2());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopTimer() {
        super.stopTimer();
        // The bar is stopped together with the base timer so its animation does not run past the
        // count.
        if (progressLayout != null) {
            progressLayout.stop();
        }
    }
}
