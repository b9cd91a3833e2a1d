package androidx.lifecycle.data.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The frame images of one exercise's animation, in play order, as paths the players load from.
 * Paths rather than bitmaps, so a WorkoutVo holding them can travel in a Bundle or an Intent.
 */
public class ActionFrames implements Serializable {
    public final List<String> frames;

    public ActionFrames(List<String> frames) {
        // Null becomes an empty list, so players can iterate without a null check. A given list is
        // stored as is, not copied.
        this.frames = frames != null ? frames : new ArrayList<String>();
    }
}
