/*
 * Handles a successful height insert by logging the height and its timestamp in LocaleHolder's
 * locale, passing a success label to d0_2.W, then telling the optional callback that syncing is
 * done.
 */
package app.fit

import android.content.Context
import android.util.Log
import androidx.activity.d0_2
import com.google.android.gms.tasks.OnSuccessListener
import app.language.LocaleHolder
import java.text.SimpleDateFormat
import java.util.Date

class HeightInsertSuccessListener(private val height: Int, private val timestamp: Long, private val context: Context, private val callback: HeightSyncCallback?) : OnSuccessListener<Any?> {
    override fun onSuccess(response: Any?) {
        Log.d("GoogleFitDataManager", "height = $height, time = ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleHolder.locale).format(Date(timestamp))}, 数据插入成功！")
        d0_2.W(context, "Insert height to fit", "success")
        callback?.onSyncDone()
    }
}
