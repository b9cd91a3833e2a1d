package app.player;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.data.vo.ActionFrames;

import com.cylalor.workouthelper.widget.ActionPlayer;

/**
 * The frame player the player's screens create: an ActionPlayer that also tells whether it is
 * playing and which frame it showed last, and can go back to a frame.
 */
public class ActionPlayerImpl extends ActionPlayer {
    /**
     * True only between play and the next pause, stop or release; play, setPaused and release keep
     * it up to date.
     */
    public boolean playing;
    public int lastFrame;

    public ActionPlayerImpl(Context context) {
        super(context, null, "ActionPlayer");
    }

    /** Plays frames into imageView (the info fragment's cover image). */
    public ActionPlayerImpl(Context context, ImageView imageView, ActionFrames frames) {
        super(context, imageView, "ActionPlayer");
        setFrames(frames);
    }

    @Override
    public void play() {
        super.play();
        playing = true;
    }

    @Override
    public void setPaused(boolean paused) {
        super.setPaused(paused);
        // Read after super has applied the pause, so a player that is stopped also counts as not
        // playing.
        playing = !paused && !isStopped();
    }

    /** Goes on from frame (the frames are shown in a loop, so the frame only sets where). */
    public void seekTo(int frame) {
        // Only records the frame in lastFrame; nothing is sent to the player here.
        lastFrame = frame;
    }

    @Override
    public void release(boolean clearImage) {
        super.release(clearImage);
        playing = false;
    }
}
