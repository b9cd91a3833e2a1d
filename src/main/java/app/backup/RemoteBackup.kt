/*
 * Looks up and downloads one backup file per user from a remote server using form-encoded POST
 * requests. fetchFileInfo builds a JSON request naming the user's path and file, and sends it
 * through postRequest. It turns the reply into a FileInfo holding a status code, a generation and
 * an update time. downloadFile builds the same request on its own connection and streams the body
 * to a temporary file, which replaces the target path only when it is complete. The three URLs are
 * read from FacebookLoginConfig.host on first use, and a fixed host name is used if that value is
 * null.
 */
package app.backup

import android.content.Context
import android.text.TextUtils
import androidx.activity.d0_2
import app.crypto.SignatureCrypto
import login.FacebookLoginUtils
import util.AppUtils
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object RemoteBackup {
    /**
     * Because of lazy, the host is read once, when one of these properties is first accessed;
     * later changes to FacebookLoginConfig.host do not change an already built URL.
     */
    val getInfoUrl by lazy { "https://${FacebookLoginConfig.host ?: "fblogin-test"}.cloudsync.example/firebase/getinfo" }
    val fileInfoUrl by lazy { "https://${FacebookLoginConfig.host ?: "fblogin-test"}.cloudsync.example/firebase/fileinfo" }
    val downloadUrl by lazy { "https://${FacebookLoginConfig.host ?: "fblogin-test"}.cloudsync.example/firebase/download" }

    data class FirebaseAuth(
        val id: String,
        val email: String,
    )

    /**
     * Queries the server for the remote backup file's code, generation and update time.
     */
    fun fetchFileInfo(
        context: Context,
        remoteDirectoryName: String = "user_data",
        remoteFileName: String = "remote_backup.json",
    ): FileInfo {
        val json = JSONObject()
        try {
            if (remoteDirectoryName.isEmpty()) {
                // With an empty directory the uid is sent bare; otherwise it is prefixed, e.g.
                // directory "user_data" and uid "abc" give "user_data/abc".
                json.put("uid", FacebookLoginUtils.getUid())
            } else {
                json.put("uid", "$remoteDirectoryName/${FacebookLoginUtils.getUid()}")
            }
            json.put("datafile", remoteFileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        /**
         * postRequest returns "" both on an exception and on a non-200 HTTP status, so both cases
         * end up in the branch below.
         */
        val response = postRequest(context, fileInfoUrl, json)
        if (response.isEmpty()) {
            // request failed or returned no body
            return FileInfo(0, "", 0)
        }
        /**
         * The body goes through SignatureCrypto.decrypt and is then parsed; if the result is not
         * valid JSON, the JSONException is not caught here and leaves this method.
         */
        val jsonObject = JSONObject(SignatureCrypto.decrypt(context, response))
        /**
         * optInt yields 0 when "code" is missing, so such a reply falls through to FileInfo(0, "",
         * 0).
         */
        val code = jsonObject.optInt("code")
        if (code == 200) {
            val data = jsonObject.optString("data")
            // optString returns the text "null" for a JSON null, so comparing against that text
            // filters out a null "data" field.
            if (data != JSONObject.NULL.toString()) {
                if (data.isNotEmpty()) {
                    val dataJson = JSONObject(data)
                    val generation = dataJson.optString("generation")
                    val updated = dataJson.optString("updated")
                    // "updated" must be a plain decimal integer, e.g. "12345" becomes 12345L;
                    // toLong throws on any other text.
                    val lastUpdated = if (updated.isNotEmpty()) {
                        updated.toLong()
                    } else {
                        0L
                    }
                    return FileInfo(200, generation, lastUpdated)
                }
            }
            // Code 200 with an empty generation and zero time means the server answered but
            // described no file.
            return FileInfo(200, "", 0)
        }
        return FileInfo(code, "", 0)
    }

    /**
     * Download the remote backup file by package name and user id.
     *
     * @param path : Local file path.
     * @param remoteDirectoryName : Remote directory prefixed to the user id.
     * @param remoteFileName : Remote file name.
     * @return download success or not
     */
    fun downloadFile(
        context: Context,
        path: String,
        remoteDirectoryName: String = "user_data",
        remoteFileName: String = "remote_backup.json",
    ): Boolean {
        var conn: HttpURLConnection? = null
        var out: OutputStream? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            conn = URL(downloadUrl).openConnection() as HttpURLConnection
            // These timeouts are 60 seconds, while postRequest uses 10 seconds.
            conn.connectTimeout = 60000
            conn.readTimeout = 60000
            conn.doOutput = true
            conn.doInput = true
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            conn.setRequestProperty("Charset", "utf-8")
            val json = JSONObject()
            if (remoteDirectoryName.isEmpty()) {
                json.put("uid", FacebookLoginUtils.getUid())
            } else {
                json.put("uid", "$remoteDirectoryName/${FacebookLoginUtils.getUid()}")
            }
            json.put("datafile", remoteFileName)
            // The form has the same shape as in postRequest: pkg, modetype, and the JSON passed
            // through SignatureCrypto.encrypt and URL-encoded as data.
            val data =
                "pkg=" + context.packageName + "&modetype=" + FacebookLoginConfig.modeType + "&data=" + URLEncoder.encode(SignatureCrypto.encrypt(context, json.toString()), "UTF-8")
            // The string always starts with "pkg=", so it is never empty, and the POST body is
            // always written.
            if (!TextUtils.isEmpty(data)) {
                conn.requestMethod = "POST"
                out = conn.outputStream
                out.write(data.toByteArray(Charsets.UTF_8))
                out.flush()
            }
            val responseCode = conn.responseCode
            // On a non-200 status the method returns before any local file is created.
            if (HttpURLConnection.HTTP_OK != responseCode) {
                AppUtils.logMessage("ResponseCode!=200," + conn.responseCode)
                d0_2.W(context, "login_download_file_error", "ResponseCode:$responseCode")
                return false
            }
            inputStream = conn.inputStream
            val tempbuf = ByteArray(8192)
            var len: Int
            // The data is written to a temporary file beside the target and moved into place only
            // after the whole body has been read, so an existing file at path stays intact otherwise.
            val tempFile = File("$path.tmp")
            outputStream = FileOutputStream(tempFile)
            // Each read copies up to 8192 bytes, until read returns -1 at the end of the stream.
            while (inputStream.read(tempbuf).also { len = it } != -1) {
                outputStream.write(tempbuf, 0, len)
            }
            outputStream.flush()
            // The stream is closed before renaming so that every byte is on disk when the file
            // takes the target name.
            outputStream.close()
            // renameTo reports failure by returning false rather than throwing, so the temp file
            // is deleted and false is returned.
            if (!tempFile.renameTo(File(path))) {
                tempFile.delete()
                d0_2.W(context, "login_download_file_error", "rename failed")
                return false
            }
            d0_2.W(context, "login_download_file_success", "")
            return true
        } catch (e: Throwable) {
            e.printStackTrace()
            AppUtils.logMessage("DownloadFile Exception:" + e.message)
            d0_2.W(context, "login_download_file_error", e.message.toString())
        } finally {
            try {
                // The stream may already be closed on the success path; closing a FileOutputStream
                // a second time has no effect.
                outputStream?.flush()
                outputStream?.close()
                conn?.disconnect()
                out?.close()
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            conn?.disconnect()
        }
        return false
    }

    /**
     * Posts the encrypted JSON to the given URL and returns the response body, or "" on failure.
     */
    fun postRequest(
        context: Context,
        requestUrl: String,
        json: JSONObject,
    ): String {
        var conn: HttpURLConnection? = null
        var ir: InputStreamReader? = null
        var out: OutputStream? = null
        var bufferedReader: BufferedReader? = null
        // Collects the response lines; it stays empty unless the status is 200.
        val sb = StringBuffer()
        try {
            conn = URL(requestUrl).openConnection() as HttpURLConnection
            conn.doOutput = true
            conn.doInput = true
            conn.connectTimeout = 10000
            conn.readTimeout = 10000
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            conn.setRequestProperty("Charset", "utf-8")
            val data =
                "pkg=" + context.packageName + "&modetype=" + FacebookLoginConfig.modeType + "&data=" + URLEncoder.encode(SignatureCrypto.encrypt(context, json.toString()), "UTF-8")
            out = conn.outputStream
            out.write(data.toByteArray(Charsets.UTF_8))
            out.flush()
            val responseCode = conn.responseCode
            if (HttpURLConnection.HTTP_OK == responseCode) {
                ir = InputStreamReader(conn.inputStream)
                bufferedReader = BufferedReader(ir, 8192)
                var data: String?
                while (bufferedReader.readLine().also { data = it } != null) {
                    sb.append(data)
                }
            }
        } catch (e: Throwable) {
            AppUtils.logMessage("fetch error $e")
            e.printStackTrace()
            // Returning from catch still runs the finally block, so the streams and connection are
            // released on failure too.
            return ""
        } finally {
            try {
                out?.close()
                bufferedReader?.close()
                ir?.close()
                conn?.disconnect()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        val result = sb.toString()
        // The full response body is logged before being returned.
        AppUtils.logMessage("result: $result")
        return result
    }

    /**
     * code is 0 when no response arrived, 200 on success, or whatever other code the server sent;
     * generation is "" and updatedTime is 0 unless the server described a file.
     */
    data class FileInfo(
        val code: Int,
        val generation: String,
        val updatedTime: Long,
    )
}
