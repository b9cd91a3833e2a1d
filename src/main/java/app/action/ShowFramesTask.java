/*
 * Runnable that resizes a ReadyFragment's countdown and starts its frame animation for the current
 * action, only while that fragment is attached. When the session has no frames for the action, the
 * play view is left untouched.
 */
package app.action;

import androidx.lifecycle.data.vo.ActionFrames;

public final class ShowFramesTask implements Runnable {

    public final ReadyFragment fragment;

    public ShowFramesTask(ReadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ReadyFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }

        fragment.adjustCountDownSize();
        ActionFrames frames = fragment.workoutSession.getActionFrames(fragment.workoutSession.getCurrentAction(false).actionId);

        if (null != frames) {
            fragment.actionPlayView.setPlayer(fragment.createActionPlayer());
            fragment.actionPlayView.play(frames);
        }
    }
}
