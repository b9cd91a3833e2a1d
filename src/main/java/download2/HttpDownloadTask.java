package download2;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class HttpDownloadTask extends DownloadTask {

    /**
     * the http connection
     */
    public HttpURLConnection connection;

    /**
     * target file
     */
    public File targetFile;

    /**
     * temp file
     */
    public File tempFile;

    /**
     * total size
     */
    public long contentLength;

    @Override
    public final void fetch(File file, String url) throws Exception {
        this.targetFile = file;
        URL address = new URL(url);
        if (url.startsWith("https")) {
            this.connection = (HttpsURLConnection) address.openConnection();
        } else {
            this.connection = (HttpURLConnection) address.openConnection();
        }
        connection.setRequestProperty("Content-Type", "application/zip");
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.connect();

        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            connection.disconnect();
            throw new Exception(code + connection.getResponseMessage());
        }

        String msg = "no correct download file";
        boolean isZip = false;
        String type = connection.getContentType();
        if (type != null) {
            if (type.contains("application/zip")) {
                isZip = true;
            } else if (type.contains("application/json")) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder buffer = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null)
                        buffer.append(line);
                    reader.close();
                    msg = buffer.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // without a content type the body is accepted as it is
            isZip = true;
        }

        if (!isZip) {
            connection.disconnect();
            connection = null;
            throw new Exception(msg);
        }

        contentLength = connection.getContentLength();

        boolean isDownloaded = targetFile.length() == contentLength && contentLength > 0;
        final Handler handler = this.handler;
        if (isDownloaded) {
            connection.disconnect();
            connection = null;
            if (callback != null) handler.post(new SuccessNotifier(this, targetFile));
            return;
        }

        tempFile = new File(String.format("%s_%s", targetFile.getAbsolutePath(), contentLength));

        FileOutputStream fileOutput = new FileOutputStream(tempFile);
        InputStream input = connection.getInputStream();
        long currentPosition = 0;
        byte[] data = new byte[8192];
        int count; long total;
        long lastTime = System.currentTimeMillis();
        while ((count = input.read(data)) != -1) {
            fileOutput.write(data, 0, count);
            currentPosition += count;
            total = contentLength;
            if (System.currentTimeMillis() - lastTime > 200) {
                if (callback != null) handler.post(new ProgressNotifier(this, currentPosition, total));
                lastTime = System.currentTimeMillis();
            }
        }

        connection.disconnect();
        fileOutput.close();
        connection = null;

        targetFile.delete();
        tempFile.renameTo(targetFile);

        if (callback != null) handler.post(new SuccessNotifier(this, targetFile));
    }
}
