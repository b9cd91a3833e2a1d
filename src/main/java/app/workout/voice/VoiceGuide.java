/*
 * Base voice coach for one ActionSession. The action screen calls its hooks (init, start,
 * countdown, step, tick, halfway); most do nothing here and subclasses override them. Final
 * helpers queue spoken messages through AppUtils and post delayed tasks on one Handler. The
 * speaking flag is shared with subclasses and callbacks: it is set when an announcement with a
 * completion callback starts, cleared by those callbacks, and checked by subclasses before
 * counting.
 */
package app.workout.voice;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.action.ActionFragment;
import log.LogUtils;
import session.ActionSession;
import app.tts.TtsManager;
import util.AppUtils;

public class VoiceGuide {
    public final ActionSession workout;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so posted tasks run
     * there and the guide must be built on a thread with a Looper.
     */
    public final Handler handler = new Handler();
    public boolean speaking;

    public VoiceGuide(ActionSession workout) {
        this.workout = workout;
    }

    public void onInit(Context context) {
    }

    public void onStart(Context context) {
    }

    public String getPrefix(FragmentActivity activity) {
        return activity.getString(2131952503);
    }

    public String getReadyText(Context context) {
        return context.getString(2131952502);
    }

    public void onCountdown(FragmentActivity activity, int curCountdown, int second, boolean isAuto, boolean showVoice, boolean showTts) {
        // The first countdown tick, second - 1, announces the duration, with isStart true only for
        // actions of 15 seconds or more.
        if (curCountdown == second - 1) {
            announceDuration(activity, second >= 15, true);
        }
        // For countdowns 3, 2, 1 each digit is shown unless isAdAvailable, 1 plays cue 2 and 3 or
        // 2 play cue 1; above 3 cue 0 plays, and 0 plays nothing.
        if (curCountdown <= 3 && curCountdown > 0) {
            if (!AppUtils.isAdAvailable(activity)) {
                AppUtils.showMessage(activity, curCountdown + "", false);
            }
            if (curCountdown == 1) {
                onPlayOtherSound(2);
            } else {
                onPlayOtherSound(1);
            }
        }
        if (curCountdown > 3) {
            onPlayOtherSound(0);
        }
    }

    public void onCountdownEnd(FragmentActivity activity, int curCountdown, int second, boolean isAuto, boolean showVoice, boolean showTts) {
    }

    public void onTick(int curTick, FragmentActivity activity, TextView descView, boolean speakVoice) {
    }

    public void onStep(FragmentActivity activity, int curStep, boolean isTimer, boolean showVoice, boolean showTts, ActionFragment.StepInfo2 step2) {
    }

    public void onSpeakFinished(FragmentActivity activity, int currentStep, Callback callback) {
    }

    public void onHalfway(FragmentActivity activity, int curStep, boolean voiceOnly) {
    }

    /**
     * Passes through pickRandomExerciseName, which returns the text unchanged here; subclasses can
     * override either step.
     */
    public String decorateText(String text, boolean isLRStep) {
        return pickRandomExerciseName(text, isLRStep);
    }

    public String pickRandomExerciseName(String text, boolean isLRStep) {
        return text;
    }

    public final void speakReady(FragmentActivity activity) {
        String prompt = getReadyText(activity);
        AppUtils.showMessage(activity, prompt, true);
    }

    public final void speakDelayed(Context context, String text, boolean isLRStep, long delay) {
        // TextUtils.isEmpty covers null too, so null or empty text queues nothing.
        if (!TextUtils.isEmpty(text)) {
            try {
                handler.postDelayed(new SpeakTask(this, text, context, isLRStep), delay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void startCountdown(FragmentActivity activity, ActionFragment.StepCallback callback) {
        // All three mute checks must be false for the ready text to be spoken.
        if (!TtsManager.isVoiceDisabled() && !TtsManager.isGlobalMuted() && !TtsManager.isVoiceMuted()) {
            if (AppUtils.adDelegate.isAvailable()) {
                AppUtils.showMessage(activity, getReadyText(activity), true);
                // Starts a fixed 1000 ms after the ready text; otherwise ReadyCallback is handed
                // to the message and starts things when called.
                handler.postDelayed(new DelayedStartTask(activity, callback, this), 1000);
            } else {
                AppUtils.showMessageWithCallback(activity, getReadyText(activity), true, new ReadyCallback(activity, callback, this));
            }
        } else {
            // Without voice the countdown starts after a fixed delay
            handler.postDelayed(new SilentStartTask(activity, callback, this), 1000);
        }
    }

    public void onPlayOtherSound(int play) {
        // Cue codes 0 to 3 come from the countdown, step and halfway hooks; the base only logs
        // them, and subclasses override to play sounds.
        playCueSound(play);
    }

    public void playCueSound(int play) {
        LogUtils.log("onPlayOtherSound: ", play, "SpeakerHelper");
    }

    public final void announceDuration(FragmentActivity activity, boolean isStart, boolean showTts) {
        ActionSession workout = this.workout;
        try {
            // Returning here leaves speaking untouched.
            if (AppUtils.isAdAvailable(activity)) {
                return;
            }
            DurationCallback callback = new DurationCallback(this, showTts, activity, isStart);
            // Set before the messages queue; DurationCallback is attached to the exercise name
            // message.
            speaking = true;
            // Messages go in order: prefix, action time, the timed-action word for timed actions,
            // exercise name.
            AppUtils.showMessage(activity, getPrefix(activity), false);
            AppUtils.showMessage(activity, workout.getCurrentAction(false).time + "", false);
            if (workout.isTimedAction()) {
                AppUtils.showMessage(activity, activity.getString(2131952499), false);
            }
            AppUtils.showMessageWithCallback(activity, workout.getCurrentExercise(false).name, false, callback);
            // Also announces the halfway point when the settings ask for it
            if (workout.getCurrentExercise(false).alternation) {
                // Speaks half the time by integer division (31 gives 15), then a further message;
                // the same callback object is passed to both messages.
                AppUtils.showMessage(activity, (workout.getCurrentAction(false).time / 2) + "", false);
                AppUtils.showMessageWithCallback(activity, activity.getString(2131952486), false, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed to onSpeakFinished; CountdownVoiceGuide calls onFinished at once.
     */
    public interface Callback {

        void onFinished();
    }
}
