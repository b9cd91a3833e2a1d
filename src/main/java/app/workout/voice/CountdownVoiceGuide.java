/*
 * Speaks or shows the second count of a timed action and plays cue sounds as the action screen
 * reports steps and ticks. onStep advances the shared count field once every fourth step and, in
 * the fragment's special mode, also drives the fragment's progress and finishes the action when
 * the count passes the action time. onHalfway handles the announcement at tick 1, the halfway
 * prompt and the last-three-seconds cues. The inherited speaking flag, set for the halfway prompt
 * and cleared by ResumeListener, suppresses counting while it is set.
 */
package app.workout.voice;

import androidx.fragment.app.FragmentActivity;

import app.action.ActionFragment;
import session.ActionSession;
import util.AppUtils;

public class CountdownVoiceGuide extends VoiceGuide {
    /**
     * Seconds counted so far; incremented in onStep and never reset in this class.
     */
    public int count;

    public CountdownVoiceGuide(ActionSession workout) {
        super(workout);
    }

    @Override
    public final String getPrefix(FragmentActivity activity) {
        return "";
    }

    @Override
    public final void onStep(FragmentActivity activity, int curStep, boolean isTimer, boolean showVoice, boolean showTts, ActionFragment.StepInfo2 step2) {
        // Step 1 triggers the duration announcement, with showTts as its isStart argument.
        if (curStep == 1) {
            announceDuration(activity, showTts, false);
        }
        ActionSession workout = this.workout;
        if (isTimer) {
            int second = workout.getCurrentAction(false).time;
            // The count advances once every four steps
            if (curStep % 4 == 1) {
                int i = count + 1;
                count = i;
                ActionFragment fragment = step2.fragment;
                if (fragment.isSpecialMode) {
                    // Progress lags the count by one, so the first counted step shows progress 0;
                    // with an action time of 30 the timer stops when the count reaches 31.
                    fragment.currentActionTime = i - 1;
                    fragment.updateProgress();
                    if (i >= fragment.workoutSession.getCurrentAction(false).time + 1) {
                        fragment.stopTimer();
                        fragment.postFinishEvent();
                    }
                }
                // Past the end no cue plays, and the step-7 prompt below is also skipped.
                if (count >= second + 1) {
                    return;
                }
                if (!speaking) {
                    // With second = 10: a count of 10 plays cue 2, counts 7 to 9 play cue 1 and
                    // lower counts play cue 0.
                    if (count == second) {
                        onPlayOtherSound(2);
                    } else if (count >= second - 3) {
                        onPlayOtherSound(1);
                    } else {
                        onPlayOtherSound(0);
                    }
                    if (!AppUtils.adDelegate.isBlocked(activity)) {
                        speakCount(activity);
                    }
                }
            }
            // Speaks the session prompt at step 7, only in timer mode for actions of at least 4
            // seconds; outside timer mode it is spoken with isLRStep true.
            if (second >= 4 && curStep == 7 && showVoice && showTts) {
                speakDelayed(activity, workout.prompt, false, 0);
            }
        } else if (showVoice && showTts && curStep == 7) {
            speakDelayed(activity, workout.prompt, true, 0);
        }
    }

    public void speakCount(FragmentActivity activity) {
        AppUtils.showMessage(activity, count + "", true);
    }

    @Override
    public final void onHalfway(FragmentActivity activity, int curTick, boolean isActive) {
        ActionSession workout = this.workout;
        int second = workout.getCurrentAction(false).time;
        if (curTick == 1) {
            announceDuration(activity, isActive, false);
        }
        // Integer division picks the halfway tick: 30 or 31 seconds give tick 16; actions under 30
        // seconds get no halfway prompt.
        if (curTick == second / 2 + 1 && second >= 30) {
            if (!AppUtils.adDelegate.isBlocked(activity)) {
                // Set before the prompt goes out so onStep stops counting; ResumeListener clears
                // it when the same text comes back.
                speaking = true;
                String prompt = activity.getString(2131952505);
                ResumeListener resumeListener = new ResumeListener(this, activity);
                if (AppUtils.adDelegate.canShow(activity, prompt, false)) {
                    AppUtils.adDelegate.show(activity, prompt, false, resumeListener, false);
                }
            }
            // The halfway cue sound plays even when adDelegate.isBlocked is true.
            onPlayOtherSound(3);
        }
        if (second >= 15 && curTick == 7 && isActive) {
            speakDelayed(activity, workout.prompt, false, 0);
        }
        // The last three ticks show the remaining seconds: with second = 10, ticks 8, 9, 10 show
        // 3, 2, 1, and tick 10 plays cue 2.
        if (curTick > second - 3 && curTick <= second) {
            if (!AppUtils.isAdAvailable(activity)) {
                AppUtils.showMessage(activity, "" + (second - curTick + 1), false);
            }
            if (curTick == second) {
                onPlayOtherSound(2);
            } else {
                onPlayOtherSound(1);
            }
        } else if (curTick <= second) {
            onPlayOtherSound(0);
        }
    }

    @Override
    public final void onSpeakFinished(FragmentActivity activity, int currentStep, Callback callback) {
        // Finishes at once, with no extra speech.
        callback.onFinished();
    }
}
