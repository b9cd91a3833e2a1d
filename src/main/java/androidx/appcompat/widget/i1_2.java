package androidx.appcompat.widget;

import com.zaldadex.exercisevideodownloader.ExercisePlayView;
import com.zaldadex.workout.framework.utils.VideoSpeedHelper;

import app.bodyfat.guide.RestFragment;

/**
 * One runnable type serving several callers: the type code picks the action and fixes the class
 * that the target is cast to.
 */
public final class i1_2 implements Runnable {
    public final int a;
    public final Object b;

    public i1_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        // Code 3 wants a DebugActivity and code 8 a RestFragment, or the cast throws
        // ClassCastException. Any other code does nothing.
        switch (this.a) {
            case 3: {
                // A day of fake water records is written: DebugActivity closes its progress dialog.
                ((com.zaldadex.workout.priritix.DebugActivity) this.b).dismissProgress();
                return;
            }
            case 8: {
                // After a rotation while the rest runs, the preview plays on at the action's speed.
                RestFragment restFragment = (RestFragment) this.b;
                ExercisePlayView playView = restFragment.videoView;
                // The post may run after the fragment is removed. isAdded and the null view check
                // skip playback then.
                if (restFragment.isAdded() && playView != null) {
                    int id = restFragment.workoutSession.currentAction.actionId;
                    playView.play(VideoSpeedHelper.getSpeed(id), id);
                }
                return;
            }
        }
    }
}
