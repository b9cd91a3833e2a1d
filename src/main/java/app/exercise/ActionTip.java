package app.exercise;

import java.io.Serializable;

/** One tip of an exercise: its type and its text. */
public class ActionTip implements Serializable {
    public final int type;
    public final String text;

    public ActionTip(int type, String text) {
        this.type = type;
        this.text = text;
    }

    /** The tip's text (same as text). */
    public String getTips() {
        // text is final, so this always returns the value given at construction.
        return text;
    }
}
