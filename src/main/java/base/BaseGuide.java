package base;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the phone makers' battery/autostart guides (app/vendor/guide): the guide's key and the
 * settings intents it may open, by number (intents: the maker's own screens, fallbackIntents:
 * the primary screens, altIntents: the last resort). The guides fill nothing in: the maps start
 * empty, so a guide offers a screen only once intents are put there.
 */
public abstract class BaseGuide {
    public final String key;
    public final Map<Integer, Intent> intents = new HashMap<>();
    public final Map<Integer, Intent> fallbackIntents = new HashMap<>();
    public final Map<Integer, Intent> altIntents = new HashMap<>();

    /**
     * context is not kept; only the key is stored, and the three intent maps start empty.
     */
    public BaseGuide(Context context, String key) {
        this.key = key;
    }

    /** Whether some activity on the phone answers the intent. */
    public static boolean canResolve(Context context, Intent intent) {
        // A null intent counts as unresolvable instead of reaching the package manager.
        return intent != null && context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /** The JSON asset of that name, or null when there is none. */
    public static JSONObject loadConfig(Context context, String name) throws JSONException {
        try (InputStream in = context.getAssets().open(name)) {
            // available() is taken as the whole asset's size and read in one call.
            byte[] data = new byte[in.available()];
            int read = in.read(data);
            // A read of -1 becomes 0, so the string gets a valid length.
            return new JSONObject(new String(data, 0, Math.max(read, 0), "UTF-8"));
        } catch (java.io.IOException e) {
            // A missing or unreadable asset gives null; malformed JSON still throws JSONException.
            return null;
        }
    }
}
