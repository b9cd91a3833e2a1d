package com.zaldadex.exercisevideodownloader;

import android.media.MediaPlayer;

/**
 * When the video is prepared, keeps its length and, a moment later so its first picture is
 * drawn, fades the cover, first frame and loading views away (FadeOutTask).
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayVideoTask task;

    public PreparedListener(PlayVideoTask task) {
        this.task = task;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The length is kept on the play view once the video is prepared.
        task.view.originalDuring = mediaPlayer.getDuration();
        // 200 ms wait plus the 500 ms fade: the overlays are gone about 700 ms after preparing.
        task.view.postDelayed(new FadeOutTask(this), 200L);
    }
}
