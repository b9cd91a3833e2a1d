package com.cylalor.workouthelper.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.data.vo.ActionFrames;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * Plays an exercise's frame images into an ImageView, one frame after another in a loop. Frame
 * paths are files when they exist on disk, else asset paths. A paused player keeps its frame;
 * a released one stops for good.
 */
public class ActionPlayer {

    /**
     * Each frame stays 600 ms; 4 frames loop every 2.4 s.
     */
    private static final long FRAME_MS = 600;

    public final Context context;
    public final String tag;
    public ImageView imageView;
    public ActionFrames actionFrames;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int frameIndex;
    private boolean paused;
    /**
     * Nothing plays until play(); release() sets this back.
     */
    private boolean stopped = true;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // Checked on every tick so a callback already queued does nothing after a pause or
            // release.
            if (stopped || paused) {
                return;
            }
            showFrame(frameIndex);
            // Grows without bound; showFrame wraps it onto the frame list.
            frameIndex++;
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public ActionPlayer(Context context, ImageView imageView, String tag) {
        this.context = context;
        this.imageView = imageView;
        this.tag = tag;
    }

    /** Starts the frames from the first one. */
    public void play() {
        // Dropped first so repeated play() calls never run two loops, which would halve the frame
        // time.
        handler.removeCallbacks(nextFrame);
        frameIndex = 0;
        stopped = false;
        paused = false;
        handler.post(nextFrame);
    }

    /** Same as play(). */
    public void start() {
        play();
    }

    /** Holds the current frame (true) or goes on from it (false). */
    public void setPaused(boolean paused) {
        // A repeated call changes nothing, so it does not reschedule.
        if (this.paused == paused) {
            return;
        }
        this.paused = paused;
        handler.removeCallbacks(nextFrame);
        // Resuming shows the next frame at once, not after 600 ms. A released player stays
        // stopped.
        if (!paused && !stopped) {
            handler.post(nextFrame);
        }
    }

    /** Same as setPaused(paused). */
    public void playSwitch(boolean paused) {
        setPaused(paused);
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Same as isStopped(). */
    public boolean getStopped() {
        return stopped;
    }

    public ActionFrames getFrames() {
        return actionFrames;
    }

    public void setFrames(ActionFrames frames) {
        actionFrames = frames;
    }

    /** Readies the frames and starts them from the first one; same as play(). */
    public void prepare() {
        play();
    }

    public void release() {
        release(true);
    }

    /** Stops for good; clearImage also takes the last frame off the view. */
    public void release(boolean clearImage) {
        stopped = true;
        handler.removeCallbacks(nextFrame);
        if (clearImage && imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

    private void showFrame(int index) {
        List<String> frames = actionFrames != null ? actionFrames.frames : null;
        // The loop still reschedules here, so frames set later start showing on the next tick.
        if (imageView == null || frames == null || frames.isEmpty()) {
            return;
        }
        // With 3 frames, index 5 shows frame 2.
        String path = frames.get(index % frames.size());
        Bitmap bitmap = null;
        try {
            // A real file wins; any other path is read from the app's assets.
            if (new File(path).isFile()) {
                bitmap = BitmapFactory.decodeFile(path);
            } else {
                try (InputStream in = context.getAssets().open(path)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            Log.w("ActionPlayer", tag + ": cannot load frame " + path, e);
        }
        // A frame that fails to load leaves the previous one on screen.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
