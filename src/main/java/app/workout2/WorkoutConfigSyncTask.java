package app.workout2;

import android.content.Context;
import android.text.TextUtils;

import androidx.activity.d0_2;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppHelpers;

import prefs.WorkoutPrefs;

public final class WorkoutConfigSyncTask implements Runnable {
    public final Context context;

    public WorkoutConfigSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (context == null) {
            return;
        }
        String cachedConfig;
        synchronized (WorkoutPrefs.class) {
            cachedConfig = WorkoutPrefs.getStringValue(context, "service_workout_config", "");
        }
        String pendingConfig = WorkoutPrefs.getOverride(context, "");
        if (TextUtils.isEmpty(cachedConfig) || TextUtils.isEmpty(pendingConfig)) {
            return;
        }

        Throwable throwable = null;
        JSONObject localCache = null;
        JSONObject pendingJson = null;

        try {
            localCache = new JSONObject(cachedConfig);
            pendingJson = new JSONObject(pendingConfig);
        } catch (JSONException je) {
            throwable = je;
        }

        if (throwable != null) {
            throwable.printStackTrace();
        }

        if (localCache == null || pendingJson == null) {
            return;
        }

        HashMap<Integer, Integer> newer = new HashMap<Integer, Integer>();
        for (Iterator it = localCache.keys(); it.hasNext();) {
            String key = (String) it.next();
            try {
                int oldVer = localCache.getInt(key);
                if (pendingJson.has(key)) {
                    int newVer = pendingJson.getInt(key);
                    if (newVer > oldVer) {
                        newer.put(Integer.valueOf(key), newVer);
                    } else {
                        newer.put(Integer.valueOf(key), oldVer);
                    }
                }
            } catch (Exception ioe) {
                ioe.printStackTrace();
            }
        }

        for (Integer idx : newer.keySet()) {
            try {
                localCache.put(idx + "", newer.get(idx) + "");
            } catch (JSONException je2) {
                je2.printStackTrace();
            }
        }

        HashSet<String> broken = new HashSet<String>();
        try {
            for (Iterator it = localCache.keys(); it.hasNext();) {
                String key = (String) it.next();
                int value = 0;
                boolean valid = false;
                try {
                    value = localCache.getInt(key);
                    valid = AppHelpers.isPetDataComplete(context, Integer.valueOf(key).intValue(), value);
                } catch (Exception fe) {
                    fe.printStackTrace();
                }

                if (!valid) {
                    d0_2.W(context, "workout_fileerror_delete", key + "_" + value);
                    broken.add(key);
                }
            }
            for (String k : broken) {
                localCache.remove(k);
                try {
                    int id = Integer.valueOf(k).intValue();
                    if (newer.containsKey(id)) {
                        newer.remove(Integer.valueOf(id));
                    }
                } catch (Exception ne) {
                    ne.printStackTrace();
                }
            }
        } catch (Exception generalEx) {
            generalEx.printStackTrace();
        }

        WorkoutPrefs.saveConfig(context, localCache.toString());
        WorkoutPrefs.saveOverride(context, "{}");
        if (newer.size() <= 0) {
            return;
        }

        for (Integer idx : newer.keySet()) {
            try {
                int finalVer = newer.get(idx).intValue();
                long dirId = idx.intValue();
                String base = AppHelpers.getWorkoutsDir(context) + File.separator + dirId + File.separator;
                File petDir = new File(base);
                String[] files = petDir.list();
                for (String f : files) {
                    try {
                        if (TextUtils.equals(f, finalVer + "")) {
                            continue;
                        }
                        String oldPath = AppHelpers.getPetDir(context, idx.intValue(), Integer.valueOf(f));
                        File old = new File(oldPath);
                        if (!old.exists()) {
                            continue;
                        }
                        if (old.isFile()) {
                            File check = new File(oldPath);
                            if (check.exists() && check.isFile()) {
                                check.delete();
                            }
                        } else {
                            AppHelpers.deleteRecursively(oldPath);
                        }
                    } catch (Exception cleanupEx) {
                        cleanupEx.printStackTrace();
                    }
                }
            } catch (Exception outer) {
                outer.printStackTrace();
            }
        }
    }
}
