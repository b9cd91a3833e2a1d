/*
 * Handles a failed height read by logging it, passing the error message to d0_2.W, and still
 * answering the handler.
 */
package app.fit

import android.content.Context
import android.util.Log
import androidx.activity.d0_2
import com.google.android.gms.tasks.OnFailureListener

class HeightReadFailureListener(private val context: Context, onSyncHandler: HeightSyncHandler?) : OnFailureListener {

    private val callback = onSyncHandler

    override fun onFailure(ex: Exception) {
        Log.e("GoogleFitDataManager", "error", ex)
        d0_2.W(context, "Get height from fit", "error, ${ex.message}")
        // The handler gets a reply even on failure, with a height of 0.
        callback?.syncHeight(HeightInfo(0))
    }
}
