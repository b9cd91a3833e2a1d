/*
 * Runs a one-minute challenge: a count-in from three, then 60 counted ticks driven by TimerEvent,
 * after which the challenge ends. setupViews restores or initialises the counters, plays the
 * exercise animation and, if the count-in has not started, launches the voice guide, whose finish
 * callback starts the timer and posts the first CountdownTicker. Each later TimerEvent does one of
 * three things: it posts another CountdownTicker, which decrements countInTime; it switches from
 * count-in to counting when countInTime reaches 0; or it advances the counters and the display.
 * Ending goes through finishChallenge, which posts ChallengeEndEvent with mode 1 for a full
 * minute, 2 when exiting after at least one counted second, and 0 otherwise.
 */
package app.action;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.actionplayview.ActionPlayView;
import androidx.lifecycle.data.vo.ActionFrames;
import androidx.lifecycle.process.view.ProgressLayout;
import androidx.lifecycle.process.view.SwipeView;

import app.util2.AppHelpers;
import app.dialog.ExitDialogFragment;
import dialog.Dialog2;
import app.event.ChallengeEndEvent;
import app.event.TimerEvent;
import util.AppUtils;
import app.workout.voice.ChallengeVoiceGuide;
import app.workout.voice.VoiceGuide;

import org.greenrobot.eventbus.EventBus;

import ixbelia.absworkout.abexercises.abs.R;

public class ChallengeFragment extends BaseActionFragment implements View.OnClickListener, SwipeView.OnSwipeListener {

    public static final int initialTick = 0;
    public ViewGroup mainContainer;
    public TextView timeText, totalTimeText, actionNameText, countdownText, debugTtsText;
    public SwipeView swipeView;
    public ProgressLayout progressLayout;
    public ImageButton backButton;
    public ImageView soundButton;
    /**
     * Positive during the count-in, 0 for one tick once it has ended, then -1 for the rest of the
     * challenge; CountdownTicker decrements it.
     */
    public int countInTime = 3;
    /**
     * Counted seconds from 0 to 60; reaching 60 makes the next tick finish the challenge.
     */
    public int currActionTime;

    @Override
    public final void bindViews() {
        // Fills the base and challenge view fields from the layout; findView returns null for any
        // id the layout lacks.
        mainContainer = (ViewGroup) findView(R.id.challenge_main_container);
        backButton = (ImageButton) findView(R.id.challenge_btn_back);
        actionPlayView = (ActionPlayView) findView(R.id.challenge_action_play_view);
        soundButton = (ImageView) findView(R.id.challenge_iv_sound);
        timeText = (TextView) findView(R.id.challenge_tv_time);
        totalTimeText = (TextView) findView(R.id.challenge_tv_total_time);
        actionNameText = (TextView) findView(R.id.challenge_tv_action_name);
        swipeView = (SwipeView) findView(R.id.challenge_swipe_view);
        progressLayout = (ProgressLayout) findView(R.id.challenge_progress_bar);
        countdownText = (TextView) findView(R.id.challenge_tv_countdown);
        debugTtsText = (TextView) findView(R.id.challenge_tv_debug_tts);
    }

    @Override
    public final void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);

        if (savedInstanceState != null) {
            // A saved dialog status is turned back into statusIdle, because the restored exit
            // dialog is removed in onViewStateRestored and nothing else would reset the status.
            actionStatus = savedInstanceState.getInt("state_action_status",
                    statusIdle);
            if (actionStatus == statusDialogShown) {
                actionStatus = statusIdle;
            }
            countInTime = savedInstanceState.getInt("state_count_in_time", 3);
            currActionTime = savedInstanceState.getInt("state_curr_action_time", 0);
        } else {
            // statusRunning makes the first onResume start the timer and player and switch to
            // statusIdle, after which ticks are handled.
            actionStatus = statusRunning;
            countInTime = 3;
            currActionTime = initialTick;
        }

        applyStatusBarPadding(mainContainer);
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }

        if (timeText != null) {
            // While countInTime is still positive this shows only the one-minute total; otherwise
            // it shows 00:00 out of that total.
            updateTimeDisplay("00:00", AppUtils.formatElapsedTime(60000));
        }

        if (soundButton != null) {
            soundButton.setOnClickListener(this);
        }
        if (actionNameText != null) {
            // The exercise is used without a null check, so the session must already have a
            // current exercise here.
            String name = workoutSession.getCurrentExercise(false).name;
            actionNameText.setText(name);
        }

        // No animation is played when the session has no frames for the current action's id.
        ActionFrames af = workoutSession.getActionFrames(workoutSession.getCurrentAction(false).actionId);
        if (af != null) {
            if (actionPlayView != null) {
                actionPlayView.setPlayer(createActionPlayer());
                actionPlayView.play(af);
            }
        }

        if (swipeView != null)
            swipeView.setSwipeListener(this);

        if (progressLayout != null) {
            // Progress runs from 0 to 59, one step per counted second.
            progressLayout.setAutoProgress(true);
            progressLayout.setMaxProgress(59); // 1 min
            progressLayout.setCurrentProgress(0);
        }
        if (debugTtsText != null) {
            debugTtsText.setVisibility(AppHelpers.initialized ? View.VISIBLE : View.GONE);
            debugTtsText.setOnClickListener(this);
        }
        // The guide is stored in countdownHelper so that onTimerEvent can call speakReady and
        // onTick and onDestroy can clear its handler.
        ChallengeVoiceGuide voiceGuide = new ChallengeVoiceGuide(workoutSession);
        countdownHelper = voiceGuide;
        // Only a count-in that has not ticked yet starts the voice countdown; a restore partway
        // through the count-in skips it.
        if (countInTime == 3) {
            voiceGuide.startTimedCountdown(getActivity(), 60, new VoiceGuide.Callback() {
                @Override
                public void onFinished() {
                    ChallengeFragment.this.startTimer();
                    // The ticker is posted to countdownText so it runs on the UI thread with the
                    // current countInTime; an exception while posting, such as one from a null
                    // view, is only printed.
                    int i = countInTime;
                    try {
                        countdownText.post(new CountdownTicker(ChallengeFragment.this, i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public final void onBackPressed() {
        // Back opens the exit dialog instead of leaving directly.
        confirmExit();
    }

    @Override
    public final void startTimer() {
        // After the count-in, the progress ring restarts one step below currActionTime, for
        // example from 11 after 12 counted seconds; during the count-in only the shared timer
        // starts.
        super.startTimer();
        if (progressLayout != null && countInTime <= 0) {
            progressLayout.setCurrentProgress(currActionTime - 1);
            progressLayout.start();
        }
    }

    @Override
    public final void stopTimer() {
        super.stopTimer();
        // The ring is stopped only if it is running.
        if (progressLayout != null && progressLayout.isRunning()) {
            progressLayout.stop();
        }
    }

    @Override
    public final String getTitle() {
        return "Challenge";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.wp_fragment_challenge;
    }

    public final void finishChallenge(int exitMode, boolean isSaved) {
        // Stops the timer before posting ChallengeEndEvent with the given exit mode.
        stopTimer();
        EventBus.getDefault().post(new ChallengeEndEvent(exitMode));
    }

    @Override
    public final void onClick(View v) {
        final int vId = v.getId();
        if (vId == R.id.challenge_btn_back) {
            confirmExit();
        } else if (vId == R.id.challenge_iv_sound) {
            final Context context = getActivity();
            Dialog2 d = new Dialog2(context);
            d.listener = new ChallengeDismissListener(this);
            d.show();
            setDialogShowing(true);
        } else if (vId == R.id.challenge_tv_debug_tts) {
            debugTtsText.setText(getActivity().getString(2131952481) + "\n" +
                    getActivity().getString(2131952483) + "\n" +
                    getActivity().getString(2131952480));
        }
    }

    public final void updateTimeDisplay(String timeStr, String total) {
        // Once countInTime is 0 or below, timeText shows the elapsed time and totalTimeText shows
        // "/" plus the total; during the count-in timeText shows only the total and the second
        // text is cleared.
        if (countInTime <= 0) {
            if (timeText != null) {
                timeText.setText(timeStr);
            }
            if (totalTimeText != null) {
                totalTimeText.setText("/" + total);
            }
        } else {
            if (timeText != null) {
                timeText.setText(total);
            }
            if (totalTimeText != null) {
                totalTimeText.setText("");
            }
        }
    }

    public final void confirmExit() {
        // Pauses first. Dismissing the dialog resumes, both exit choices finish with mode 2 if at
        // least one second was counted and 0 otherwise, and cancelling does nothing more here.
        setDialogShowing(true);
        ExitDialogFragment alertFragment = new ExitDialogFragment();
        alertFragment.listener = new ExitDialogFragment.ExitDialogListener() {
            @Override
            public void dismiss() {
                setDialogShowing(false);
            }

            @Override
            public void onExitWithSaving() {
                int complete = currActionTime >= 1 ? 2 : 0;
                finishChallenge(complete, false);
            }

            @Override
            public void onExitWithoutSaving() {
                int complete = currActionTime >= 1 ? 2 : 0;
                finishChallenge(complete, true);
            }

            @Override
            public void onCancel(boolean destMode) {

            }
        };
        alertFragment.show(getFragmentManager(), "DialogExit");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onTimerEvent(TimerEvent event) {
        super.onTimerEvent(event);
        // Ticks are ignored until the session is ready, and while statusRunning marks the screen
        // as paused or not yet resumed.
        if (!isSessionReady())
            return;
        if (actionStatus == statusRunning) {
            return;
        }
        // During the count-in each tick posts a CountdownTicker, which shows the number and
        // decrements countInTime when it runs.
        if (countInTime > 0) {
            try {
                countdownText.post(new CountdownTicker(this, countInTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if (countInTime == 0) {
            // Setting -1 makes this branch run only once: the countdown text is hidden, the guide
            // speaks its ready cue and the display switches to the elapsed format.
            countInTime = -1;
            countdownText.setVisibility(View.GONE);
            countdownHelper.speakReady(getActivity());
            updateTimeDisplay("00:00", AppUtils.formatElapsedTime(60000));
            return;
        }
        // Example: at currActionTime 59 this tick makes it 60 and shows it; the next tick fails
        // the check and ends the challenge with mode 1.
        if (currActionTime < 60) {
            if (progressLayout != null && !progressLayout.isRunning()) {
                progressLayout.start();
            }

            elapsedSeconds++;
            currActionTime++;

            // elapsedSeconds advances with currActionTime and is copied into the session; the
            // voice guide is given the new second and whether coach tips are enabled.
            workoutSession.elapsedTime = elapsedSeconds;
            countdownHelper.onTick(currActionTime, getActivity(), debugTtsText, isCoachTipEnabled());
            String total = AppUtils.formatElapsedTime(60000);
            String curr = AppUtils.formatElapsedTime(currActionTime * 1000);
            updateTimeDisplay(curr, total);
        } else {
            // end challenge
            finishChallenge(1, false);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the count-in value and the counted seconds so setupViews can resume the challenge
        // where it was.
        outState.putInt("state_count_in_time", countInTime);
        outState.putInt("state_curr_action_time", currActionTime);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after setupViews and replaces the display it set with one built from the restored
        // counters.
        if (savedInstanceState != null) {
            String total = AppUtils.formatElapsedTime(60000);
            String curr = AppUtils.formatElapsedTime(currActionTime * 1000);
            updateTimeDisplay(curr, total);
        }
    }
}
