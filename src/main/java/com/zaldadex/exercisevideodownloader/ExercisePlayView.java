package com.zaldadex.exercisevideodownloader;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.actionplayview.ActionPlayView;
import androidx.lifecycle.data.vo.ActionFrames;

import com.cylalor.workouthelper.widget.ActionPlayer;

import app.action.ActionHost;
import app.compat.AppUtils;

/**
 * Plays an exercise's downloaded video (TextureVideoView) at a chosen speed, with its cover image,
 * its first frame and a loading view over it until the video is ready (PlayVideoTask). When the
 * exercise has no video on the device, its frame images play instead (ActionPlayView), taken from
 * the workout that the host activity plays; with neither, the faded cover shows.
 */
public class ExercisePlayView extends FrameLayout {

    /** Told when the video is decoded and its path set (see StartOnDecodeListener). */
    public interface DecodeCompleteListener {
    }

    public final Context context;
    public final TextureVideoView videoView;
    public final ImageView frameView;
    public final ImageView coverView;
    public final ImageView missingView;
    public final ProgressBar loadingView;
    public final ActionPlayView actionPlayView;
    /** The video's first picture, shown while it loads; null when not extracted. */
    public Bitmap firstFrame;
    /** The video's length in ms, kept from when it was prepared. */
    public int originalDuring;

    private float speed = 1.0f;
    /**
     * All ids are -1 for none. pendingId is the exercise whose video is being set up; loadedId is
     * the one whose path is set.
     */
    private int actionId = -1;
    private int pendingId = -1;
    private int loadedId = -1;
    private boolean showingFrames;

    public ExercisePlayView(Context context) {
        this(context, null);
    }

    public ExercisePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        videoView = new TextureVideoView(context);
        // Children stack in add order: video at the bottom, then first frame, cover, download
        // icon, loading, and the frame player on top.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frameView = addImage(context);
        coverView = addImage(context);
        missingView = new ImageView(context);
        missingView.setImageResource(android.R.drawable.stat_sys_download);
        addView(missingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        actionPlayView = new ActionPlayView(context);
        addView(actionPlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Every overlay starts hidden; play() decides what shows.
        frameView.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);
        missingView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        actionPlayView.setVisibility(View.GONE);
    }

    private ImageView addImage(Context context) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return image;
    }

    /** Plays this exercise at this speed; the one already loaded goes on at the new speed. */
    public void play(float speed, int actionId) {
        this.speed = speed;
        this.actionId = actionId;
        // The same exercise, loading or loaded, is not reloaded; it only goes on at the new speed.
        if (actionId == loadedId || actionId == pendingId) {
            play();
            return;
        }
        // The old video stops before switching, so it never plays under the new exercise.
        videoView.stopPlayback();
        loadedId = -1;
        pendingId = actionId;
        // showFrames runs only when the video file is not ready. With no frames either, the video
        // task still runs.
        showingFrames = !AppUtils.isFileReady(context, String.valueOf(actionId)) && showFrames(actionId);
        if (!showingFrames) {
            // Hides the frame player left from an earlier exercise.
            actionPlayView.setVisibility(View.GONE);
            // Posted so the video setup runs later on the UI thread, not inside this call.
            post(new PlayVideoTask(this, actionId, new StartOnDecodeListener(this, speed)));
        }
    }

    public void prepare(float speed, int actionId) {
        play(speed, actionId);
    }

    public void initPlayer(float speed, int actionId) {
        play(speed, actionId);
    }

    public void updateSpeed(float speed, int actionId) {
        play(speed, actionId);
    }

    public void playWithSpeed(float speed, int actionId) {
        play(speed, actionId);
    }

    public void playVideo(float speed, int actionId) {
        play(speed, actionId);
    }

    /** Called once the decoded video's path is set on the video view. */
    public void onVideoPathSet() {
        // Until this runs, play() does not start a video (loadedId stays -1).
        loadedId = pendingId;
        pendingId = -1;
    }

    /** Goes on playing what is loaded. */
    public void play() {
        // In frames mode the video view is left alone.
        if (showingFrames) {
            if (actionPlayView.player != null) {
                actionPlayView.player.setPaused(false);
            }
        } else if (loadedId != -1) {
            videoView.start();
            // Speed is set after start so it also takes effect while playing.
            videoView.setSpeed(speed);
        }
    }

    public void resume() {
        play();
    }

    public void pause() {
        // Both are paused, since either one may be the one running.
        if (actionPlayView.player != null) {
            actionPlayView.player.setPaused(true);
        }
        videoView.pause();
    }

    public void stop() {
        pause();
    }

    /** Same as stop(). */
    public void stopPlay() {
        stop();
    }

    /**
     * Clearing the ids makes the next play() load again, even for the same exercise.
     */
    public void release() {
        if (actionPlayView.player != null) {
            // A released frame player stays stopped, so showFrames creates a new one next time.
            actionPlayView.player.release();
        }
        videoView.stopPlayback();
        loadedId = -1;
        pendingId = -1;
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
        // Applied now if playing, otherwise kept until the next start.
        videoView.setSpeed(speed);
    }

    /** The loaded video's length in ms; 0 while none is prepared. */
    public long getDuration() {
        return videoView.getDuration();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getOriginalDuring() {
        return originalDuring;
    }

    /** Shows the exercise's frame images instead of a video; false when there are none. */
    private boolean showFrames(int actionId) {
        ActionFrames frames = null;
        Context host = context;
        // The view's context can be a wrapper around the activity, so the chain is walked until an
        // ActionHost or a non-wrapper is reached.
        while (host instanceof ContextWrapper && !(host instanceof ActionHost)) {
            host = ((ContextWrapper) host).getBaseContext();
        }
        if (host instanceof ActionHost && ((ActionHost) host).session != null) {
            frames = ((ActionHost) host).session.getActionFrames(actionId);
        }
        // With no frames, play() falls back to the video.
        if (frames == null || frames.frames.isEmpty()) {
            return false;
        }
        frameView.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);
        missingView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        actionPlayView.setVisibility(View.VISIBLE);
        // release() is final for an ActionPlayer, so a stopped one is replaced, never reused.
        if (actionPlayView.player == null || actionPlayView.player.isStopped()) {
            actionPlayView.setPlayer(new ActionPlayer(context, null, "ExercisePlayView"));
        }
        actionPlayView.play(frames);
        return true;
    }
}
