/*
 * Handles a failed height insert by logging the exception and passing the insert label and error
 * message to d0_2.W.
 */
package app.fit

import android.content.Context
import android.util.Log
import androidx.activity.d0_2
import com.google.android.gms.tasks.OnFailureListener

class HeightInsertFailureListener(private val context: Context) : OnFailureListener {
    override fun onFailure(ex: Exception) {
        Log.e("GoogleFitDataManager", "error", ex)
        d0_2.W(context, "Insert height to fit", "error, ${ex.message}")
    }
}
