package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import strings.StringDecoder;

/**
 * 持有指定 SharedPreferences 文件的 Editor。
 */
public final class PrefsEditor {
    public final SharedPreferences.Editor editor;

    /**
     * 打开对应的 SharedPreferences 并创建 Editor。
     * @param context 调用方上下文
     */
    public PrefsEditor(Context context) {
        String nocode = "D24edDZnB3Q=";
        String prefsName = StringDecoder.decode(nocode, "");
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, 0);
        editor = sharedPrefs.edit();
    }
}
