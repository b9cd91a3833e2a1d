package androidx.appcompat.widget.actionplayview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.data.vo.ActionFrames;

import com.cylalor.workouthelper.widget.ActionPlayer;

/**
 * Shows an exercise's animation: the player given by setPlayer draws the frames into this
 * view's image. A new player replaces the old one, which is released.
 */
public class ActionPlayView extends FrameLayout {

    /** The player that draws into this view; null until setPlayer. */
    public ActionPlayer player;

    private final ImageView imageView;

    public ActionPlayView(Context context) {
        this(context, null);
    }

    public ActionPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(ActionPlayer player) {
        // The old player is released only when a different one replaces it. Setting the same
        // player again keeps it running.
        if (this.player != null && this.player != player) {
            this.player.release(false);
        }
        this.player = player;
        if (player != null) {
            // The player draws into this view's own image. A null player leaves the image as it
            // was.
            player.imageView = imageView;
        }
    }

    /** Plays these frames with the current player, from the first one. */
    public void play(ActionFrames frames) {
        // With no player, nothing plays and the frames are not stored.
        if (player == null) {
            return;
        }
        player.actionFrames = frames;
        player.play();
    }
}
