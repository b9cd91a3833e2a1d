/*
 * Switches an activity's status bar icons between dark and light using one of three paths. The
 * first is a vendor window flag field set by reflection, when Build has a hasSmartBar method. The
 * second is a vendor setExtraFlags method, when any of three system properties exists. Otherwise
 * the standard system UI visibility flags are used. Reflection failures are caught and printed,
 * leaving the window as it was.
 */
package app.workout.voice;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

import session.PropertiesLoader;

public final class StatusBarUtils {

    public static void setStatusBarDark(boolean dark, Activity activity) {
        boolean lol;
        try {
            // getMethod throws NoSuchMethodException instead of returning null, so the catch is
            // what sets false when the method is absent.
            if (Build.class.getMethod("hasSmartBar") != null) {
                lol = true;
            } else {
                lol = false;
            }
        } catch (Exception e) {
            lol = false;
        }
        if (lol) {
            // Meizu devices keep the dark icon flag in a hidden field
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            try {
                Class instanceClass = Class.forName("android.view.WindowManager$LayoutParams");
                Field declaredField = instanceClass.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                int DARK_FLAG = declaredField.getInt(layoutParams);
                Field m_mflags = instanceClass.getDeclaredField("meizuFlags");
                m_mflags.setAccessible(true);

                // OR sets only the dark bit and AND NOT clears only it: flags 0b0101 with flag
                // 0b0010 give 0b0111 when dark, and stay 0b0101 when light.
                int flags = m_mflags.getInt(layoutParams);
                if (dark) {
                    m_mflags.set(layoutParams, flags | DARK_FLAG);
                } else {
                    m_mflags.set(layoutParams, ~DARK_FLAG & flags);
                }
                // Changed layout params take effect only once written back to the window.
                activity.getWindow().setAttributes(layoutParams);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            boolean isMiuiUi;
            try {
                // Any one of the three keys counts; an IOException from loading the properties
                // falls through to the standard path.
                PropertiesLoader loader = new PropertiesLoader();
                Properties properties = loader.properties;
                isMiuiUi = (properties.getProperty("ro.miui.ui.version.code", null) != null
                        || properties.getProperty("ro.miui.ui.version.name", null) != null
                        || properties.getProperty("ro.miui.internal.storage", null) != null);

            } catch (IOException e) {
                isMiuiUi = false;
            }
            if (isMiuiUi) {
                // MIUI exposes the dark mode flag through setExtraFlags
                Class clazz = activity.getWindow().getClass();
                try {
                    Class instanceClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field darkFlag = instanceClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int DARK_FLAG = darkFlag.getInt(instanceClass);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[]{int.class, int.class});
                    // The call passes DARK_FLAG as its second argument in both cases, and
                    // DARK_FLAG or 0 as its first.
                    extraFlagField.invoke(activity.getWindow(), dark ? DARK_FLAG : 0, DARK_FLAG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dark) {
                    // setSystemUiVisibility replaces all flags, so the dark branch drops
                    // LAYOUT_STABLE and the light branch drops LIGHT_STATUS_BAR, the flag that
                    // draws dark icons.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }

                // Runs only on the standard path and clears any padding on the content view.
                activity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
            }
        }
    }
}
