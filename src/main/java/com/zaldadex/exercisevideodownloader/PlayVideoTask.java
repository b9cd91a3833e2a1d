/*
 * Sets up playback of one exercise video on the play view. If the video's file is not ready, it
 * shows a dimmed cover image with the missing and loading views instead. Otherwise, if nothing is
 * playing, it shows the frame and loading views and installs a prepared listener. It then hands
 * decoding and first-frame extraction to a background VideoFrameLoader, which later posts
 * ShowFrameRunnable back to the main thread. The listener is kept here only for that later step.
 */
package com.zaldadex.exercisevideodownloader;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.RequestBuilder;

import app.compat.AppUtils;

import config.ActionConfig;

import imageoptions.GlideImageOptions;

import app.util.CommonUtils;

public final class PlayVideoTask implements Runnable
{
    public final ExercisePlayView view;
    public final int videoId;
    public final ExercisePlayView.DecodeCompleteListener listener;

    public PlayVideoTask(ExercisePlayView exerciseView, int id, StartOnDecodeListener decodeCompleteListener) {
        this.view = exerciseView;
        this.videoId = id;
        this.listener = decodeCompleteListener;
    }

    @Override
    public final void run() {
        int id = this.videoId;
        Context context;

        try {
            context = this.view.context;

            // Readiness is keyed by the id as a string, the same key VideoFrameLoader uses to find
            // the encoded and decoded files.
            if (!AppUtils.isFileReady(context, String.valueOf(id))) {
                Log.e("--video--","missvideo_" + id);

                RequestBuilder request = (RequestBuilder) ActionConfig.loadImage(this.view.context, CommonUtils.getGifCoverUrl(id)).apply(GlideImageOptions.DEFAULT);

                request.into(this.view.coverView);
                this.view.coverView.setVisibility(View.VISIBLE);
                this.view.missingView.setVisibility(View.VISIBLE);
                // At 0.1 alpha the cover image sits faintly under the fully opaque missing view.
                this.view.coverView.setAlpha(0.1F);
                this.view.missingView.setAlpha(1.0f);
                this.view.loadingView.setVisibility(View.VISIBLE);
                this.view.loadingView.setAlpha(1.0f);
            } else if(!(this.view.videoView.isPlaying())) {

                this.view.frameView.setVisibility(View.VISIBLE);
                this.view.frameView.setAlpha(1.0f);
                this.view.loadingView.setVisibility(View.VISIBLE);
                this.view.loadingView.setAlpha(1.0f);

                this.view.videoView.requestFocus();

                // This is registered before the background thread starts, so it is in place before
                // ShowFrameRunnable sets the video path.
                this.view.videoView.setOnPreparedListener(new PreparedListener(this));

                (new Thread(new VideoFrameLoader(this))).start();
            }
        } catch (Exception e) {
            // Any failure is only printed, and the views keep whatever state was set before it.
            e.printStackTrace();
        }
    }
}
