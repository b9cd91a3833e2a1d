package com.zaldadex.exercisevideodownloader;

/**
 * Fades the cover out over 500 ms (HideAnimatorListener hides it at the end), then hides every
 * overlay so only the video shows (HideViewsRunnable).
 */
public final class FadeOutTask implements Runnable {
    public final PreparedListener prepared;

    public FadeOutTask(PreparedListener prepared) {
        this.prepared = prepared;
    }

    @Override
    public void run() {
        ExercisePlayView playView = prepared.task.view;
        // The cover is left at alpha 0 after the fade.
        playView.coverView.animate().alpha(0.0f).setDuration(500L).setListener(new HideAnimatorListener(this)).start();
        // Same 500 ms as the fade, so the overlays hide as it ends.
        playView.postDelayed(new HideViewsRunnable(this), 500L);
    }
}
