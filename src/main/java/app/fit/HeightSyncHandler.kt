/*
 * Decides which side's height wins once the Fit reading is known. Equal heights end the sync. When
 * the app value is newer, it is written to Fit through buildDataSet and the history client.
 * Otherwise, a positive Fit height is passed to callback.onHeightReceived.
 */
package app.fit

import android.content.Context
import android.util.Log
import androidx.activity.d0_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType

class HeightSyncHandler(
    private val context: Context,
    private val callback: HeightSyncCallback,
    private val appHeight: HeightInfo
) : HeightCallback {

    /**
     * Equality is checked before time, so equal heights with different times never trigger a
     * write. Example: app 175 at t=200 against Fit 170 at t=100 writes 1.75 to Fit. App 175 at
     * t=100 against Fit 170 at t=200 hands 170 to the app.
     */
    override fun syncHeight(info: HeightInfo) {
        if (appHeight.height == info.height) {
            Log.d("GoogleFitDataManager", "app和GoogleFit的身高数据相等，无需同步，$appHeight")
            return
        }
        // If the times are equal, control falls through to the Fit branch below.
        if (appHeight.time > info.time) {
            Log.d("GoogleFitDataManager", "将app的身高数据写入GoogleFit，$appHeight")
            val height = appHeight.height
            val time = appHeight.time
            val lastAccount = GoogleSignIn.getLastSignedInAccount(context)
            // With no account, nothing is written and no callback is called.
            if (lastAccount == null) return
            try {
                d0_2.W(
                    context,
                    "Insert height to fit",
                    "start"
                )
                // The app height is divided by 100, so 175 becomes 1.75, the meters that Fit
                // height uses.
                val dataSet = GoogleFitManager.buildDataSet(
                    context,
                    DataType.TYPE_HEIGHT,
                    height / 100F, time, time
                )
                val fitnessOptions =
                    Fitness.getHistoryClient(context, lastAccount)

                val dataInsert =
                    fitnessOptions.insertData(dataSet)
                dataInsert
                    .addOnSuccessListener(
                        HeightInsertSuccessListener(
                            height,
                            time,
                            context,
                            callback
                        )
                    )
                    .addOnFailureListener(HeightInsertFailureListener(context))
            } catch (e: Exception) {
                // Failures thrown here are only logged. Asynchronous insert failures go to
                // HeightInsertFailureListener.
                Log.e("GoogleFitDataManager", "error", e)
                d0_2.W(
                    context,
                    "Insert height to fit",
                    "error, " + e.message
                )
            }
            return
        }
        // A Fit height of 0, such as the empty HeightInfo passed when no account exists, is never
        // forwarded.
        if (info.height > 0) {
            Log.d("GoogleFitDataManager", "将GoogleFit的身高数据传给app，$info")
            callback.onHeightReceived(info)
        }
    }
}
