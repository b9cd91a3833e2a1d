/*
 * Reads an explore card's cover from JSON and paints it onto a CoverView; bind and bindTo both
 * just call applyTo.
 */
package style;

import android.graphics.Color;
import android.text.TextUtils;

import com.cylalor.explore.view.CoverView;

import org.json.JSONObject;

/** The cover of an explore card: an image address and/or a background colour. */
public class CoverStyle {
    public String url;
    public String color;

    public CoverStyle(JSONObject jo) {
        // optString yields an empty string for a missing key, so isValid treats absent and empty
        // fields alike.
        url = jo.optString("url");
        color = jo.optString("color");
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(color);
    }

    public void applyTo(CoverView view) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(color)) {
            // A colour Color.parseColor cannot read is logged and skipped, and the image address
            // is still passed on below.
            try {
                view.setBackgroundColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        view.setImage(url);
    }

    public void bind(CoverView view) {
        applyTo(view);
    }

    public void bindTo(CoverView view) {
        applyTo(view);
    }
}
