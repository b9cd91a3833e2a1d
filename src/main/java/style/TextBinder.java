package style;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import org.json.JSONObject;

/** A text of an explore module with its colour and side margins (dp), bound onto a TextView. */
public class TextBinder {
    public String text;
    public String color;
    public int startMargin;
    public int endMargin;

    public TextBinder(JSONObject jo) {
        text = jo.optString("text");
        color = jo.optString("color");
        // optInt gives 0 for a missing or non-numeric value, so there is no margin.
        startMargin = jo.optInt("startmargin");
        endMargin = jo.optInt("endmargin");
    }

    /**
     * Text only: color stays null and both margins are 0, so bind sets no colour.
     */
    public TextBinder(String text) {
        this.text = text;
    }

    /** Shows the text on the view; false when there is no view or no text. */
    public boolean bind(TextView tv) {
        if (tv == null || TextUtils.isEmpty(text)) {
            return false;
        }
        tv.setText(text);
        // An unreadable colour is logged, and the view keeps its current text colour; bind still
        // returns true.
        if (!TextUtils.isEmpty(color)) {
            try {
                tv.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void bindTo(TextView tv) {
        bind(tv);
    }

    /** Binds the text and puts the drawable at the text's end. */
    public void bindDrawable(TextView tv, int drawableRes) {
        if (bind(tv)) {
            // A relative end drawable sits on the right in LTR and on the left in RTL. The other
            // three sides are cleared.
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0);
        }
    }
}
