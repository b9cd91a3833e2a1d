package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class ConfigPrefs {

    public static void incrementCounter(Context context, String key) {
        String counterJson = getPrefs(context).getString(StringDecoder.decode("", ""), "");
        try {
            if (!counterJson.equals("")) {
                JSONObject jsonObject = new JSONObject(counterJson);
                if (jsonObject.has("1")) {
                    JSONArray array = jsonObject.optJSONArray("1");
                    JSONArray newArray = new JSONArray();
                    boolean found = false;

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        if (item.has(key)) {
                            int count = item.optInt(key) + 1;
                            JSONObject newItem = new JSONObject();
                            newItem.put(key, count);
                            newArray.put(newItem);
                            found = true;
                        } else {
                            newArray.put(item);
                        }
                    }

                    if (!found) {
                        JSONObject newItem = new JSONObject();
                        newItem.put(key, 1);
                        newArray.put(newItem);
                    }

                    jsonObject.remove("1" + "");
                    jsonObject.put("1" + "", newArray);
                } else {
                    JSONObject newItem = new JSONObject();
                    newItem.put(key, 1);

                    JSONArray newArray = new JSONArray();
                    newArray.put(newItem);
                    jsonObject.put("1", newArray);
                }

                getPrefs(context).edit().putString(StringDecoder.decode("", ""), jsonObject.toString()).apply();
            } else {
                JSONObject jsonObject = new JSONObject();
                JSONObject newItem = new JSONObject();
                newItem.put(key, 1);

                JSONArray newArray = new JSONArray();
                newArray.put(newItem);
                jsonObject.put("1", newArray);

                getPrefs(context).edit().putString(StringDecoder.decode("", ""), jsonObject.toString()).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String resolveString(Context context) {
        String remoteKey = TextUtils.isEmpty(null) ? StringDecoder.decode("", "") : null;

        String result = null;
        if (isEnabled(context)) {
            try {
                String remoteValue = RemoteConfigManager.getInstance().getString(remoteKey, "");
                if (!TextUtils.isEmpty(remoteValue)) {
                    result = remoteValue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return TextUtils.isEmpty(result) ? getRawJson(context) : result;
    }

    public static int getIntValue(int defaultValue, Context context, String counterType, String triggerCount) {
        if (isEnabled(context)) {
            try {
                if (TextUtils.isEmpty(counterType)) {
                    counterType = StringDecoder.decode("", "");
                }
                String remoteValue = RemoteConfigManager.getInstance().getString(counterType, "");
                if (!TextUtils.isEmpty(remoteValue)) {
                    JSONObject jsonObject = new JSONObject(remoteValue);
                    if (jsonObject.has(triggerCount)) {
                        return jsonObject.optInt(triggerCount, defaultValue);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String rawJson = getRawJson(context);
        if (!rawJson.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(rawJson);
                if (jsonObject.has(triggerCount)) {
                    return jsonObject.optInt(triggerCount, defaultValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    public static String getStringValue(Context context, String counterType, String triggerCount) {
        if (isEnabled(context)) {
            try {
                if (TextUtils.isEmpty(counterType)) {
                    counterType = StringDecoder.decode("", "");
                }
                String remoteValue = RemoteConfigManager.getInstance().getString(counterType, "");
                if (!TextUtils.isEmpty(remoteValue)) {
                    JSONObject jsonObject = new JSONObject(remoteValue);
                    if (jsonObject.has(triggerCount)) {
                        return jsonObject.optString(triggerCount, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String rawJson = getRawJson(context);
        if (!rawJson.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(rawJson);
                if (jsonObject.has(triggerCount)) {
                    return jsonObject.optString(triggerCount, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public static String getRawJson(Context context) {
        return getPrefs(context).getString(StringDecoder.decode("", ""), "");
    }

    public static String getCacheDir(Context context) {
        String path = "";
        try {
            File configDir = context.getFilesDir();
            if (configDir.exists()) {
                String type = StringDecoder.decode("", "");
                File dir = new File(configDir.getAbsolutePath() + File.separator + type);
                if (!dir.exists()) {
                    if (dir.mkdir()) {
                        path = dir.getAbsolutePath();
                    }
                } else {
                    path = dir.getAbsolutePath();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return path;
    }

    public static String getConfigString(String key, String defaultValue) {
        try {
            return RemoteConfigManager.getInstance().getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static String getStoredString(Context context) {
        return getPrefs(context).getString(StringDecoder.decode("", ""), "");
    }

    public static SharedPreferences getPrefs(Context context) {
        try {
            return context.getSharedPreferences(StringDecoder.decode("", ""), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return context.getSharedPreferences(StringDecoder.decode("", ""), 0);
        }
    }

    public static int getCount(Context context, String key) {
        String counterJson = getPrefs(context).getString(StringDecoder.decode("", ""), "");
        if (!counterJson.equals("")) {
            try {
                JSONArray array = new JSONObject(counterJson).optJSONArray("1");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        if (item.has(key)) {
                            return item.optInt(key);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static boolean matchesAny(String input) {
        String patterns = getConfigString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(patterns) && !TextUtils.isEmpty(input)) {
            try {
                JSONArray array = new JSONArray(patterns);
                for (int i = 0; i < array.length(); i++) {
                    if (input.contains(array.getString(i))) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean containsEntry(Context context, String key) {
        String storedJson = getPrefs(context).getString(StringDecoder.decode("", ""), "");
        if (!storedJson.equals("")) {
            try {
                JSONArray array = new JSONObject(storedJson).optJSONArray("1");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        if (array.get(i).equals(key)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void saveMarker(Context context, String marker) {
        if (!marker.equals("")) {
            getPrefs(context).edit().putString(StringDecoder.decode("", ""), marker).apply();
        }
    }

    public static void saveLastUpdate(Context context) {
        getPrefs(context).edit().putLong(StringDecoder.decode("", ""), System.currentTimeMillis()).apply();
    }

    public static void saveName(Context context, String name) {
        if (!name.equals("")) {
            getPrefs(context).edit().putString(StringDecoder.decode("", ""), name).apply();
        }
    }

    public static void saveVersion(Context context, String version) {
        if (!version.equals("")) {
            getPrefs(context).edit().putString(StringDecoder.decode("", ""), version).apply();
        }
    }

    public static void saveIntValue(Context context, int value) {
        getPrefs(context).edit().putInt(StringDecoder.decode("", ""), value).apply();
    }

    public static boolean isEnabled(Context context) {
        String rawJson = getRawJson(context);
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject jsonObject = new JSONObject(rawJson);
                if (jsonObject.has(StringDecoder.decode("", ""))) {
                    return jsonObject.optInt(StringDecoder.decode("", ""), 1) == 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
