package ltd.easyhealth.common.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import cn.DownloadRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.remoteconfig.ConfigPrefs;

import app.diag.HashUtil;

import strings.StringDecoder;

/**
 * 从配置中下载需要用到的文件并缓存到本地
 */
public class DownloadService extends Service {

    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            if(msg.what == 0)
            {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                stopSelf(); // 结束Service
            }
        }
    };


    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        synchronized (this) {
            new Thread(new DownloadRunnable(this, this)).start(); // 开始干活启动后台线程
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public static void ensureCachedFiles(DownloadService service, Context context) {
        try {
            String files = ConfigPrefs.getPrefs(context).getString(StringDecoder.decode("", ""), "");
            if(files == null || files.equals(""))
            {
                return;
            }
            JSONArray fileAry = new JSONArray(files);
            JSONArray saveAry = new JSONArray();
            for(int i = 0; i < fileAry.length(); i++)
            {
                JSONObject fileObj = fileAry.getJSONObject(i);
                try {
                    String fileUrl = fileObj.getString(StringDecoder.decode("", ""));
                    String fileMD5 = HashUtil.md5(fileUrl);
                    File localFile = new File(ConfigPrefs.getCacheDir(context) + StringDecoder.decode("", "") + fileMD5);
                    boolean result = true;
                    if(!localFile.exists()) { // 当前文件不存在则下载
                        String call = DownloadService.downloadToFile(localFile, fileUrl); // 下载
                        if(call == null) { // 下载失败
                            result = false;
                        }
                    }
                    // 修改文件配置
                    if(result) {
                        fileObj.put(StringDecoder.decode("", ""), localFile.getAbsolutePath());
                        saveAry.put(fileObj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 保存
            ConfigPrefs.saveMarker(context, saveAry.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void ensureGroupedFiles(DownloadService service, Context context) {

        try {
            String files = ConfigPrefs.getPrefs(context).getString(StringDecoder.decode("", ""), "");
            if(files == null || files.equals(""))
            {
                return;
            }
            JSONObject fileObj = new JSONObject(files);
            Iterator it = fileObj.keys();
            while(it.hasNext())
            {
                String type = (String) it.next();
                JSONArray typeArray = fileObj.getJSONArray(type);
                JSONArray saveArray = new JSONArray();
                for(int i = 0; i < typeArray.length(); i++)
                {
                    try {
                        JSONObject imgItem = typeArray.getJSONObject(i);
                        String iconUrl = imgItem.getString(StringDecoder.decode("", ""));
                        String md5 = HashUtil.md5(iconUrl);
                        File file = new File(ConfigPrefs.getCacheDir(context) + StringDecoder.decode("", "") + md5);
                        boolean result = true;
                        if(!file.exists())
                        {
                            String call = DownloadService.downloadToFile(file, iconUrl);
                            if(call == null) {
                                result = false;
                            }
                        }
                        if(result) {
                            imgItem.put(StringDecoder.decode("", ""), file.getAbsolutePath());
                        }
                        saveArray.put(imgItem);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 覆盖原有组
                fileObj.put(type, saveArray);
            }
            // 保存
            String save = fileObj.toString();
            ConfigPrefs.getPrefs(context).edit().putString(StringDecoder.decode("", ""), save).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void ensureMediaFiles(DownloadService service, Context context) {
        try {
            String files = ConfigPrefs.getPrefs(context).getString(StringDecoder.decode("", ""), "");
            if(files == null || files.equals(""))
            {
                return;
            }
            JSONArray fileAry = new JSONArray(files);
            for(int i = 0; i < fileAry.length(); i++)
            {
                JSONObject fileObj = fileAry.getJSONObject(i);
                String audioUrl = fileObj.optString(StringDecoder.decode("", ""), "");
                String coverUrl = fileObj.optString(StringDecoder.decode("", ""), "");
                String type = fileObj.optString(StringDecoder.decode("", ""), "");
                try {
                    if(!type.equals("") && !audioUrl.equals("")) {
                        String md5 = HashUtil.md5(audioUrl);
                        File file = new File(ConfigPrefs.getCacheDir(context) + StringDecoder.decode("", "") + md5);
                        boolean result = true;
                        if(!file.exists()) {
                            String call = DownloadService.downloadToFile(file, audioUrl);
                            if(call == null) {
                                result = false;
                            }
                        }

                        if(result) {
                            fileObj.put(StringDecoder.decode("", ""), file.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if(!type.equals("") && !coverUrl.equals("")) {
                        String md5 = HashUtil.md5(coverUrl);
                        File file = new File(ConfigPrefs.getCacheDir(context) + StringDecoder.decode("", "") + md5);
                        boolean result = true;
                        if(!file.exists()) {
                            String call = DownloadService.downloadToFile(file, coverUrl);
                            if(call == null) {
                                result = false;
                            }
                        }
                        if(result) {
                            fileObj.put(StringDecoder.decode("", ""), file.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String save = fileAry.toString();
            ConfigPrefs.getPrefs(context).edit().putString(StringDecoder.decode("", ""), save).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 下载文件到本地
    public static String downloadToFile(File localFile, String fileUrl) {
        FileOutputStream output = null;
        InputStream input =  null;
        HttpURLConnection conn;
        URL url;
        try
        {
            url = new URL(fileUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(StringDecoder.decode("", ""));
            int code = conn.getResponseCode();

            Log.e(StringDecoder.decode("", ""), code + StringDecoder.decode("", "") + fileUrl);

            if(code != 200)
            {
                return null;
            }
            // 创建文件
            if(!localFile.exists() || localFile.length() == 0)
            {
                localFile.createNewFile();
            }

            input = conn.getInputStream();
            output = new FileOutputStream(localFile);
            byte[] buffer = new byte[8192];
            int len;
            while((len = input.read(buffer)) != -1)
            {
                output.write(buffer, 0, len);
            }

            output.flush();

            return localFile.getAbsolutePath();

        }catch (Error e) {
            if(output != null)
            {
                try {
                    output.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            if(localFile.exists()) {
                localFile.delete();
            }
            e.printStackTrace();
        }
        catch (Exception e){
            if(output != null)
            {
                try {
                    output.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if(localFile.exists()) {
                localFile.delete();
            }
            e.printStackTrace();
        }
        finally {
            try {
                if(output != null) {
                    output.close();
                }
                if(input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
