package com.zaldadex.exercisevideodownloader;

/**
 * Told when an exercise's video is decoded and its path set: it starts the play view's video at
 * this speed (ShowFrameRunnable does the starting).
 */
public final class StartOnDecodeListener implements ExercisePlayView.DecodeCompleteListener {
    public final ExercisePlayView playView;
    /**
     * The speed as of the play() call that queued this video.
     */
    public final float speed;

    public StartOnDecodeListener(ExercisePlayView playView, float speed) {
        this.playView = playView;
        this.speed = speed;
    }
}
