package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.compat.AppUtils;

import debug.DebugFlags;

import logging.AppLogger;

import strings.StringDecoder;

public final class AppHelpers {
    public static boolean loggingEnabled;
    public static boolean loggingChecked;
    public static AppHelpers instance;
    /** Shows the player's debug controls (ready, action and challenge screens); off unless a test sets it. */
    public static boolean initialized;

    public static final AppHelpers INSTANCE = new AppHelpers();

    public static final void trackSpend(Context context, Bundle bundle) {
        float addValue = (float) bundle.getDouble(StringDecoder.decode("", ""));

        if (AppUtils.prefs == null) {
            AppUtils.prefs = context.getSharedPreferences(StringDecoder.decode("", ""),
                    Context.MODE_PRIVATE);
        }

        SharedPreferences sp = AppUtils.prefs;
        float totalSpendValue = sp.getFloat(StringDecoder.decode("", ""), 0f);
        float newTotalSpendValue = totalSpendValue + addValue;
        String debugText = StringDecoder.decode("", "") + totalSpendValue +
                StringDecoder.decode("", "") + addValue + StringDecoder.decode("", "") + newTotalSpendValue;
        if (DebugFlags.enabled) {
            AppLogger.getInstance().log(debugText);
        }

        if (newTotalSpendValue >= 0.01) {
            Bundle params = new Bundle();
            params.putDouble(StringDecoder.decode("", ""), newTotalSpendValue);
            params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String eventName = StringDecoder.decode("", "");
            FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
            debugText = StringDecoder.decode("", "") + eventName + StringDecoder.decode("", "") + params;
            if (DebugFlags.enabled) {
                AppLogger.getInstance().log(debugText);
            }

            AppUtils.saveFloatPreference(context, 0.0F);
        } else {
            AppUtils.saveFloatPreference(context, newTotalSpendValue);
        }
    }

    public static boolean deleteDirectory(String path) {
        String separator = File.separator;
        String dirPath = !path.endsWith(separator) ? path + separator : path;
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }

        File[] files = dir.listFiles();
        boolean success = true;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                File file = new File(files[i].getAbsolutePath());
                success = file.exists() && file.isFile() && file.delete();
                if (!success) {
                    break;
                }
            } else if (files[i].isDirectory()) {
                success = deleteDirectory(files[i].getAbsolutePath());
                if (!success) {
                    break;
                }
            }
        }
        if (!success) {
            return false;
        }
        return dir.delete();
    }

    public static int dpToPx(Context context, float f) {
        return (int) (f * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getWorkoutsDir(Context context) {
        return new StringBuilder().append(context.getFilesDir()).append(File.separator).append("workouts_data").toString();
    }

    public static File getPetFile(Context context, long j, int i) throws IOException {

        File f = new File(getWorkoutsDir(context));
        if (!f.exists()) {
            f.mkdirs();
            if (!f.isDirectory()) f.mkdirs();
        }

        f = new File(f + File.separator + j);
        if (!f.exists()) {
            f.mkdirs();
            if (!f.isDirectory()) f.mkdirs();
        }

        f = new File(f + File.separator + i);
        if (!f.exists()) {
            f.mkdirs();
            if (!f.isDirectory()) f.mkdirs();
        }

        f = new File(f + File.separator + "pet.zip");
        if (!f.exists()) {
            f.createNewFile();
        }

        return f;
    }

    public static String getPetDir(Context context, long petId, int tag) {
        String dir = getWorkoutsDir(context) + File.separator + petId + File.separator + tag + File.separator;

        return dir;
    }

    public static boolean isPetDataComplete(Context context, long petId, int tag) {
        File file = new File(getPetDir(context, petId, tag));

        Map<String, String> map = new HashMap<>();
        map.put("workout", "");
        map.put("language", "");
        map.put("wimages", "");
        map.put("mimages", "");

        boolean isFinish = false;

        try {
            String[] fileList = file.list();
            for (String name : fileList) {
                map.remove(name);
            }
            if (map.size() == 0) {
                isFinish = true;
            } else if (map.size() == 1 && (map.containsKey("wimages") || map.containsKey("mimages"))) {
                isFinish = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return isFinish;
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteRecursively(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child.getPath());
            }
        }
        new File(path).delete();
    }

    public static synchronized AppHelpers getInstance() {
        if (instance == null) {
            instance = new AppHelpers();
        }
        return instance;
    }

    private static final ShowAlertCoordinator showAlertCoordinator = new ShowAlertCoordinator();

    /** The process's one ShowAlertCoordinator: the drink reminder asks it before its full-screen alert. */
    public static ShowAlertCoordinator getShowAlertCoordinator(Context context) {
        return showAlertCoordinator;
    }


}
