/*
 * Holds at most one MediaPlayer, which open() builds from the current path and surface.
 * setVideoPath and a newly available surface texture both call open(), and open() first releases
 * any earlier player. The prepared flag guards every call into the player, so queries return 0 and
 * controls do nothing until preparation finishes. startWhenPrepared keeps a request to play across
 * the async prepare; pause() and stopPlayback() clear it. The speed is stored and is applied when
 * playback starts or while it runs.
 */
package com.zaldadex.exercisevideodownloader;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a video file with Android's MediaPlayer onto this TextureView, looping. The player opens
 * once both the path and the view's surface are there; start() before it is prepared starts it
 * as soon as it is. Losing the surface releases the player; a new surface opens the same path
 * again.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String path;
    /**
     * True only between the current player's prepared callback and its release; the methods below
     * rely on this before they touch mediaPlayer.
     */
    private boolean prepared;
    private boolean startWhenPrepared;
    private float speed = 1.0f;
    private MediaPlayer.OnPreparedListener preparedListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
        open();
    }

    private void open() {
        releasePlayer();
        // Whichever of the path and the surface arrives second triggers the real open.
        if (path == null || surface == null) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
                // Carries out a start() that was issued while the player was still preparing.
                if (startWhenPrepared) {
                    start();
                }
            });
            mediaPlayer.setLooping(true);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("TextureVideoView", "cannot open " + path, e);
            releasePlayer();
        }
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void start() {
        // Set even when the player is not yet prepared, so that the prepared callback starts
        // playback.
        startWhenPrepared = true;
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            // setSpeed applies a speed only while playing, so a speed stored meanwhile takes
            // effect here.
            applySpeed();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /** Playback speed, 1 for normal; applied now when playing, else when started. */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        try {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        } catch (Exception e) {
            Log.e("TextureVideoView", "cannot set speed " + speed, e);
        }
    }

    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /** Stops and forgets the video. */
    public void stopPlayback() {
        // Clearing the path means a later surface will not reopen this video.
        path = null;
        startWhenPrepared = false;
        releasePlayer();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        open();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is released before its surface is. The path and startWhenPrepared are kept,
        // so a new surface reopens the video and resumes it if playing was wanted. Returning true
        // lets TextureView release the SurfaceTexture itself.
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
