/*
 * Hides the loading, frame, cover and missing views of the play view reached through the fade-out
 * task. Each is set to GONE, so none of them takes layout space afterwards. As with any Android
 * view change, this must run on the thread that owns those views.
 */
package com.zaldadex.exercisevideodownloader;

import android.view.View;

public final class HideViewsRunnable implements Runnable
{
    public final FadeOutTask fadeOut;

    public HideViewsRunnable(FadeOutTask fadeOut) {
        this.fadeOut = fadeOut;
    }

    @Override
    public final void run() {
        FadeOutTask fadeOutTask = this.fadeOut;

        ExercisePlayView playView = fadeOutTask.prepared.task.view;

        playView.loadingView.setVisibility(View.GONE);

        playView = fadeOutTask.prepared.task.view;
        playView.frameView.setVisibility(View.GONE);

        playView = fadeOutTask.prepared.task.view;
        playView.coverView.setVisibility(View.GONE);

        playView = fadeOutTask.prepared.task.view;
        playView.missingView.setVisibility(View.GONE);
    }
}
