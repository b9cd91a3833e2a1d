package app.diag;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

import logging.AppLogger;
import app.remoteconfig.ConfigPrefs;
import strings.StringDecoder;

public final class MemoryStorageInfo {
    public static MemoryStorageInfo instance;
    public static int memoryPercentThreshold = -1;
    public static int memoryMbThreshold = -1;
    public static long totalMemoryBytes = -1;


    public static synchronized MemoryStorageInfo getInstance() {
        if (instance == null) {
            instance = new MemoryStorageInfo();
        }
        return instance;
    }

    public static int getMemoryPercentThreshold(Context context) {
        if (memoryPercentThreshold == -1) {
            memoryPercentThreshold = ConfigPrefs.getIntValue(5, context, null, StringDecoder.decode("", ""));
            AppLogger.getInstance().debug(StringDecoder.decode("", "") + memoryPercentThreshold);
        }
        return memoryPercentThreshold;
    }

    public static int getMemoryMbThreshold(Context context) {
        if (memoryMbThreshold == -1) {
            memoryMbThreshold = ConfigPrefs.getIntValue(100, context, null, StringDecoder.decode("", ""));
            AppLogger.getInstance().debug(StringDecoder.decode("", "") + memoryMbThreshold);
        }
        return memoryMbThreshold;
    }

    public static float getAvailableStorageMb(String path) {
        float blocks = 100.0f;
        try {
            StatFs statFs = new StatFs(path);
            long blockSize = statFs.getBlockSize();
            long freeBlocks = statFs.getFreeBlocks();
            blocks = (freeBlocks * blockSize) / 1024 / 1024.0f;
            if (blocks <= 0.0f) {
                return 100.0f;
            }
            return blocks;
        } catch (Exception e) {
            e.printStackTrace();
            return blocks;
        } catch (Error e2) {
            e2.printStackTrace();
            return blocks;
        }
    }

    public final synchronized long getTotalMemory() {
        long total = 0;
        if (totalMemoryBytes == -1) {
            String property = readPropertyFromFile(new File(StringDecoder.decode("", "")), StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(property)) {
                String upperCase = property.toUpperCase(Locale.US);
                try {
                    if (upperCase.endsWith(StringDecoder.decode("", ""))) {
                        total = parseScaledLong(1024, upperCase, StringDecoder.decode("", ""));
                    } else if (upperCase.endsWith(StringDecoder.decode("", ""))) {
                        total = parseScaledLong(1048576, upperCase, StringDecoder.decode("", ""));
                    } else if (upperCase.endsWith(StringDecoder.decode("", ""))) {
                        total = parseScaledLong(1073741824, upperCase, StringDecoder.decode("", ""));
                    }
                } catch (NumberFormatException e) {
                    AppLogger.getInstance().logException(e);
                    total = 0;
                }
            }
            totalMemoryBytes = total;
        }
        return totalMemoryBytes;
    }

    public static long parseScaledLong(int multiplier, String text, String suffix) {
        return Long.parseLong(text.split(suffix)[0].trim()) * multiplier;
    }

    // Returns the value of the first "key<separator>value" line whose key matches, or null.
    public static String readPropertyFromFile(File file, String key) {
        String value = null;
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file), 1024);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    String[] parts = Pattern.compile(StringDecoder.decode("", "")).split(line, 2);
                    if (parts.length > 1 && parts[0].equals(key)) {
                        value = parts[1];
                        break;
                    }
                }
            } catch (Exception e) {
                AppLogger.getInstance().logException(e);
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        AppLogger.getInstance().logException(e);
                    }
                }
            }
        }
        return value;
    }

    public final boolean isLowMemory(Context context) {
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(StringDecoder.decode("", ""))).getMemoryInfo(memoryInfo);
            long availMem = memoryInfo.availMem;
            AppLogger.getInstance().debug(StringDecoder.decode("", "") + (availMem / 1024.0f) / 1024.0f);
            if (availMem > getMemoryMbThreshold(context) * 1024 * 1024) {
                return false;
            }
            long totalMemory = getTotalMemory();
            AppLogger.getInstance().debug(StringDecoder.decode("", "") + (totalMemory / 1024.0f) / 1024.0f);
            return totalMemory != 0 && ((double) availMem) / ((double) totalMemory) * 100.0 < getMemoryPercentThreshold(context);
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }
}
