package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;

import prefs.AppPrefs;
import strings.StringDecoder;

/**
 * 应用级 SharedPreferences 静态访问器，以 WeakReference 缓存 AppPrefs 实例。
 */
public final class SharedPrefs {

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public static final String prefsName = StringDecoder.decode("", "");

    public static WeakReference<AppPrefs> cachedPrefs = null;

    /**
     * 获取 Preferences 封装。
     * 逻辑：Android 7.0+ 上将 SharedPreferences 迁移至设备保护存储，迁移失败仅记录警告。
     *
     * @param context 调用方上下文
     * @return 缓存的 AppPrefs 封装
     */
    public static synchronized AppPrefs getPrefs(Context context) {
        WeakReference<AppPrefs> weakRef = cachedPrefs;
        AppPrefs prefs = weakRef != null ? weakRef.get() : null;
        if (prefs == null) {
            String name = prefsName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !context.isDeviceProtectedStorage()) {
                Context safeContext = context.createDeviceProtectedStorageContext();
                if (!safeContext.moveSharedPreferencesFrom(context, name)) {
                    Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                context = safeContext;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
            prefs = new AppPrefs(sharedPreferences,true);
            cachedPrefs = new WeakReference<>(prefs);
        }
        return prefs;
    }

    /**
     * 将指定标记位写为 true。
     *
     * @param context 调用方上下文
     * @param key  标记名称
     */
    public static synchronized void setFlag(Context context, String key) {
        AppPrefs.EditorImpl editor = getPrefs(context).edit();
        editor.putBoolean(key, true);
        editor.apply();
    }
}
