/*
 * Decides which side's weight wins once the Fit reading is known. Equal weights end the sync. When
 * the app value is newer, it is written unscaled to Fit through buildDataSet and the history
 * client. Otherwise, a positive Fit weight is passed to callback.onWeightReceived.
 */
package app.fit

import android.content.Context
import android.util.Log
import androidx.activity.d0_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType

class WeightSyncHandler(
    private val context: Context,
    private val callback: WeightSyncCallback,
    private val appWeight: WeightInfo
) : WeightCallback {

    override fun syncWeight(info: WeightInfo) {
        // Float equality is exact, so 70.0 and 70.01 count as different and go on to the time
        // check.
        if (appWeight.weight == info.weight) {
            Log.d("GoogleFitDataManager", "app和GoogleFit的体重数据相等，无需同步，$appWeight")
            return
        }
        // A strictly newer app value wins; equal times fall through to the Fit branch. Example:
        // app 70.5 at t=300 against Fit 68.0 at t=100 writes 70.5 to Fit.
        if (appWeight.time > info.time) {
            Log.d("GoogleFitDataManager", "将app的体重数据写入GoogleFit，$appWeight")
            val weight = appWeight.weight
            val time = appWeight.time
            val lastAccount = GoogleSignIn.getLastSignedInAccount(context)
            // With no account, nothing is written and no callback is called.
            lastAccount ?: return
            try {
                d0_2.W(
                    context,
                    "Insert weight to fit",
                    "start"
                )
                // Unlike height, the weight is passed through without conversion.
                val dataSet = GoogleFitManager.buildDataSet(
                    context,
                    DataType.TYPE_WEIGHT,
                    weight, time, time
                )
                val fitnessOptions =
                    Fitness.getHistoryClient(context, lastAccount)

                val dataInsert =
                    fitnessOptions.insertData(dataSet)
                dataInsert
                    .addOnSuccessListener(
                        WeightInsertSuccessListener(
                            weight,
                            time,
                            context,
                            callback
                        )
                    )
                    .addOnFailureListener(WeightInsertFailureListener(context))
            } catch (e: Exception) {
                // Failures thrown here are only logged. Asynchronous insert failures go to
                // WeightInsertFailureListener.
                Log.e("GoogleFitDataManager", "error", e)
                d0_2.W(
                    context,
                    "Insert weight to fit",
                    "error, " + e.message
                )
            }
            return
        }
        // A Fit weight of 0, such as the empty WeightInfo passed when no account exists, is never
        // forwarded.
        if (info.weight > 0) {
            Log.d("GoogleFitDataManager", "将GoogleFit的体重数据传给app，$info")
            callback.onWeightReceived(info)
        }
    }
}
