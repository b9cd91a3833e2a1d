/*
 * Main-thread step posted by VideoFrameLoader after the video has been decoded to a file. If the
 * cover is not visible, it shows the extracted first frame when one exists and is not recycled,
 * releases the retriever and hides loading. If the cover is visible, it hides the frame and keeps
 * loading fully shown. In both cases it points the video view at the decoded path. When the task
 * has a listener, it also starts playback at the listener's speed.
 */
package com.zaldadex.exercisevideodownloader;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;

public final class ShowFrameRunnable implements Runnable
{
    public final VideoFrameLoader loader;
    public final MediaMetadataRetriever retriever;
    public final String path;

    public ShowFrameRunnable(VideoFrameLoader decoder, MediaMetadataRetriever retriever, String path) {
        this.loader = decoder;
        this.retriever = retriever;
        this.path = path;
    }

    @Override
    public final void run() {
        VideoFrameLoader frameLoader = this.loader;
        try {
            if (frameLoader.task.view.coverView.getVisibility() != View.VISIBLE) {
                Bitmap frame = frameLoader.task.view.firstFrame;
                if (frame != null && !frame.isRecycled()) {
                    ExercisePlayView frameTarget = frameLoader.task.view;

                    frameTarget.frameView.setImageBitmap(frameTarget.firstFrame);

                    frameTarget = frameLoader.task.view;

                    frameTarget.frameView.setVisibility(View.VISIBLE);
                }

                this.retriever.release();

                ExercisePlayView loadingTarget = frameLoader.task.view;

                loadingTarget.loadingView.setVisibility(View.GONE);
            } else {
                ExercisePlayView playView = frameLoader.task.view;

                playView.frameView.setVisibility(View.GONE);

                playView = frameLoader.task.view;

                playView.loadingView.setVisibility(View.VISIBLE);

                playView = frameLoader.task.view;

                playView.loadingView.setAlpha(1.0F);
            }

            // This runs in both branches, so a missing first frame never stops the path from being
            // set.
            frameLoader.task.view.videoView.setVideoPath(this.path);
            frameLoader.task.view.onVideoPathSet();

            if (frameLoader.task.listener != null) {
                Log.e("--video--","-decodeCompleteListener.complete-");
                // The cast relies on the listener being a StartOnDecodeListener, as
                // PlayVideoTask's constructor requires; the play view and speed come from it, not
                // from the task.
                StartOnDecodeListener listener = (StartOnDecodeListener) frameLoader.task.listener;

                ExercisePlayView listenerView = listener.playView;
                TextureVideoView videoView = listenerView.videoView;

                if (videoView != null) {
                    TextureVideoView current = listenerView.videoView;

                    // Start and speed are skipped when the video is already playing, so a running
                    // video keeps its current speed.
                    if (!(current.isPlaying())) {
                        Log.e("--video--","-videoView.start-");

                        current = listener.playView.videoView;

                        current.start();

                        current = listener.playView.videoView;

                        current.setSpeed(listener.speed);
                    }
                }
            }

        } catch (Exception e) {
            // Failures are only printed, and the steps after the failing call are skipped.
            e.printStackTrace();
        }
    }
}
