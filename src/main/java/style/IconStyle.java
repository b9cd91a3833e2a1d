package style;

import android.text.TextUtils;

import com.cylalor.explore.view.IconView;

import org.json.JSONObject;

/** A small icon of an explore item, loaded from its address. */
public class IconStyle {
    public String url;

    public IconStyle(JSONObject jo) {
        // A missing key gives an empty string, so bind then returns false.
        url = jo.optString("url");
    }

    /** Loads the icon; false when there is no view or no address. width/height -1 keep the view's size. */
    public boolean bind(IconView view, int width, int height) {
        if (view == null || TextUtils.isEmpty(url)) {
            return false;
        }
        view.setImage(url);
        return true;
    }

    /**
     * Same as bind, with the same return value.
     */
    public boolean applyIcon(IconView view, int width, int height) {
        return bind(view, width, height);
    }
}
