package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import dalvik.system.ZipPathValidator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;


import strings.StringDecoder;

public final class ZipDownloader {
    public static String tag;

    public boolean busy = false;

    public final String[] jsonKeys = new String[]{
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    public static ZipDownloader instance;

    static {
        StringDecoder.decode("", "");
        tag = StringDecoder.decode("", "");
    }

    public interface Callback {
        void onMessage(String s);
    }

    public static void verifyPathWithin(File file, String parentPath) throws Exception {
        File parentFile = new File(parentPath);
        String canonicalParentPath = parentFile.getCanonicalPath();
        String canonicalFilePath = file.getCanonicalPath();
        if (!canonicalFilePath.equals(canonicalParentPath) && !canonicalFilePath.startsWith(canonicalParentPath + File.separator)) {
            throw new Exception(String.format(StringDecoder.decode("", ""), canonicalParentPath));
        }
    }

    public static String pickUrlSuffix(String ext) {
        String suffix;
        if (StringDecoder.decode("", "").equals(ext)) {
            suffix = StringDecoder.decode("", "");
        } else {
            suffix = StringDecoder.decode("", "");
        }
        return suffix;
    }

    public static synchronized ZipDownloader getInstance() {
        if (instance == null) {
            instance = new ZipDownloader();
        }
        return instance;
    }

    public int startDownload(Context pc, String dir, String dirName, String downloadUrl, Callback cfg) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return -1;
        }
        File file = new File(dir, dirName);
        if (file.exists()) {
            return -2;
        }
        if (!isNetworkAvailable(pc)) {
            return -3;
        }
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + busy);
        if (busy) {
            return 0;
        } else {
            busy = true;
        }
        new Thread(new DownloadTask(this, dir, pc, downloadUrl, file, cfg)).start();
        return 1;
    }

    public static boolean isNetworkAvailable(Context pc) {
        boolean isNetworkActive = false;

        try {
            ConnectivityManager conn = (ConnectivityManager) pc.getSystemService(StringDecoder.decode("", ""));
            if (conn != null) {
                NetworkInfo[] nis = conn.getAllNetworkInfo();
                if (nis != null) {
                    for (int i = 0; i < nis.length; ++i) {
                        if (nis[i] != null) {
                            if ((nis[i].getType() == ConnectivityManager.TYPE_WIFI || nis[i].getType() == ConnectivityManager.TYPE_MOBILE) && nis[i].isConnected()) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isNetworkActive;
    }

    public String buildPostBody(Context pc, String url) {
        String[] nms = jsonKeys;

        JSONObject localJSONObject = new JSONObject();
        DisplayMetrics displayMetrics = pc.getResources().getDisplayMetrics();
        String screenSize = displayMetrics.widthPixels + StringDecoder.decode("", "") + displayMetrics.heightPixels;
        int curVerionCode = 0;

        try {
            curVerionCode = pc.getPackageManager().getPackageInfo(pc.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        try {
            localJSONObject.put(nms[0], Locale.getDefault().getCountry());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);
            String d_time = simpleDateFormat.format(System.currentTimeMillis());
            if (d_time.startsWith(StringDecoder.decode("", ""))) {
                d_time = d_time.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else if (d_time.startsWith(StringDecoder.decode("", ""))) {
                d_time = d_time.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            localJSONObject.put(nms[1], d_time);
            localJSONObject.put(nms[2], Locale.getDefault().getLanguage());
            localJSONObject.put(nms[3], 0);
            localJSONObject.put(nms[4], screenSize);
            localJSONObject.put(nms[5], curVerionCode);
            localJSONObject.put(nms[6], Build.VERSION.SDK_INT);
            localJSONObject.put(nms[8], displayMetrics.density);
            localJSONObject.put(nms[7], pc.getPackageName());
            localJSONObject.put(nms[9], Build.MODEL);
            localJSONObject.put(nms[10], Build.DEVICE);
            localJSONObject.put(nms[11], url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = localJSONObject.toString();
        StringBuffer localStringBuffer = new StringBuffer();
        localStringBuffer.append(StringDecoder.decode("", "")).append(StringDecoder.decode("", "")).append(jsonStr);

        return localStringBuffer.toString();

    }

    public static void unzip(File zipFile, File targetDir, boolean isRandomPractice) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ZipPathValidator.clearCallback();
        }

        ZipInputStream zipInputStream;
        byte[] buf = new byte[8192];

        ZipEntry entry;

        zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));

        try {
            while ((entry = zipInputStream.getNextEntry()) != null) {
                File entryFile = new File(targetDir, entry.getName());
                File dir = entry.isDirectory() ? entryFile : entryFile.getParentFile();

                verifyPathWithin(entryFile, targetDir.getAbsolutePath());

                if (!dir.isDirectory()) {
                    if (!dir.mkdirs()) {
                        throw new FileNotFoundException(StringDecoder.decode("", "") + dir.getAbsolutePath());
                    }
                }

                String canonicalDestPath = entryFile.getCanonicalPath();
                if (!canonicalDestPath.startsWith(targetDir.getCanonicalPath())) {
                    throw new Exception(String.format(StringDecoder.decode("", ""), canonicalDestPath));
                }

                // Directories need no content; existing files of the same size are kept unless overwriting
                if (entry.isDirectory() || !isRandomPractice && entryFile.exists() && entryFile.length() == entry.getSize()) {
                    continue;
                }

                FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                try {
                    int readLen;
                    while ((readLen = zipInputStream.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, readLen);
                    }
                } finally {
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            zipInputStream.close();
        }
    }
}
