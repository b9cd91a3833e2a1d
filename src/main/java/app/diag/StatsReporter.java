package app.diag;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import debug.DebugFlags;
import app.remoteconfig.ConfigPrefs;
import strings.StringDecoder;

public final class StatsReporter {
    public final Context context;
    public String packageName;
    public final String[] payloadKeys = {StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};

    public StatsReporter(Context context) {
        this.packageName = StringDecoder.decode("", "");
        this.context = context;
        this.packageName = context.getPackageName();
    }

    public final String buildPayload(int versionCode, String screenSize) {
        StringBuffer stringBuffer;
        String[] keys = this.payloadKeys;
        JSONObject value = new JSONObject();
        Context context = this.context;
        int mode = ConfigPrefs.getPrefs(context).getInt(StringDecoder.decode("", ""), 2);
        try {
            value.put(keys[0], Locale.getDefault().getCountry());
            String format = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH).format(Long.valueOf(System.currentTimeMillis()));
            if (format.startsWith(StringDecoder.decode("", ""))) {
                format = format.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else if (format.startsWith(StringDecoder.decode("", ""))) {
                format = format.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            value.put(keys[1], format);
            value.put(keys[2], Locale.getDefault().getLanguage());
            value.put(keys[3], 0);
            value.put(keys[4], screenSize);
            value.put(keys[5], versionCode);
            value.put(keys[6], Build.VERSION.SDK_INT);
            value.put(keys[7], this.packageName);
            value.put(keys[8], context.getResources().getDisplayMetrics().density);
            if (mode == 3) {
                value.put(keys[9], ("" + Build.MANUFACTURER).toLowerCase());
                value.put(keys[10], ConfigPrefs.getPrefs(context).getString(StringDecoder.decode("", ""), ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = value.toString();
        StringBuffer stringBufferAppend = new StringBuffer().append(StringDecoder.decode("", "") + mode);
        stringBuffer = stringBufferAppend.append(StringDecoder.decode("", ""));
        return stringBuffer.append(json).toString();
    }

    public final String sendReport() {
        String string = "";
        Context context = this.context;
        HttpsURLConnection httpsURLConnection = null;
        OutputStream outputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            httpsURLConnection = (HttpsURLConnection) new URL(ConfigPrefs.getStoredString(context)).openConnection();
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setRequestMethod(StringDecoder.decode("", ""));
            httpsURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            httpsURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            String screenSize = displayMetrics.widthPixels + StringDecoder.decode("", "") + displayMetrics.heightPixels;
            String payload = buildPayload(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode, screenSize);
            if (payload != null) {
                outputStream = httpsURLConnection.getOutputStream();
                outputStream.write(payload.getBytes());
                if (200 == httpsURLConnection.getResponseCode()) {
                    inputStreamReader = new InputStreamReader(httpsURLConnection.getInputStream());
                    char[] buffer = new char[8192];
                    StringBuffer stringBuffer = new StringBuffer();
                    while (true) {
                        int read = inputStreamReader.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        stringBuffer.append(buffer, 0, read);
                    }
                    string = stringBuffer.toString();
                    if (DebugFlags.enabled) {
                        Log.e(StringDecoder.decode("", ""), string);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return string;
    }
}
