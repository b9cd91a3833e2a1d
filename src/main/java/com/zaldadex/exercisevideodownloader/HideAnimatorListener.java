/*
 * Listener for the end of whatever animation it is attached to: it hides the cover view, fades the
 * loading view out over half a second, and clears the cover animator's listener; start, cancel and
 * repeat do nothing.
 */
package com.zaldadex.exercisevideodownloader;

import android.animation.Animator;
import android.view.View;

public final class HideAnimatorListener implements Animator.AnimatorListener
{
    public final FadeOutTask fadeOut;

    public HideAnimatorListener(FadeOutTask fadeOut) {
        this.fadeOut = fadeOut;
    }

    @Override
    public final void onAnimationStart(Animator animation) { }

    @Override
    public final void onAnimationEnd(Animator animation) {
        FadeOutTask fadeOutTask = this.fadeOut;

        View target = fadeOutTask.prepared.task.view.coverView;
        target.setVisibility(View.GONE);

        target = fadeOutTask.prepared.task.view.loadingView;
        target.animate().alpha(0.0F).setDuration(500L).start();

        target = fadeOutTask.prepared.task.view.coverView;
        // Clearing the listener means later cover animations do not run this hide step again.
        target.animate().setListener(null);
    }

    @Override
    public final void onAnimationCancel(Animator animation) { }

    @Override
    public final void onAnimationRepeat(Animator animation) { }
}
