package app.fit

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.activity.d0_2
import com.google.android.gms.common.internal.h0_2
import com.google.android.gms.common.internal.i0_2
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Entry points for syncing workouts, height and weight with Google Fit; every member is static on
 * the companion.
 */
class GoogleFitManager {

    companion object {

        /**
         * Optional hook; when set, it replaces the success toast shown after workouts are
         * inserted.
         */
        @JvmField
        var fitCallback: WorkoutCallback? = null

        // Builds a data set holding one float point of the given type over the given interval
        @JvmStatic
        fun buildDataSet(context: Context, type: DataType, value: Float?, startTime: Long, endTime: Long): DataSet {
            val packageName = context.packageName
            // When the app itself runs under the Play services package name, a shared application
            // constant is used instead of a new one built from the package name.
            val application = if ("com.google.android.gms" == packageName) ob.j_2.b else ob.j_2(packageName)
            val dataSource = ob.a_2(type, 0, null, application, "")
            // Weight data sets write to one field and every other type writes to a second field,
            // so only weight and height callers are expected here.
            val field = if (type == DataType.F) ob.c_2.w else ob.c_2.v
            val dataPoint = DataPoint(dataSource)
            // A null value throws here, because the cast is to a non-null Float.
            val floatValue = value as Float
            com.google.android.gms.common.internal.q_2.k("Builder should not be mutated after calling #build.", true)
            val fieldValue = dataPoint.w(field)
            // The chosen field must be float-formatted, otherwise this check throws before the
            // value is stored.
            com.google.android.gms.common.internal.q_2.k(
                "Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format.",
                fieldValue.a == 2
            )
            fieldValue.b = true
            fieldValue.c = floatValue
            val unit = TimeUnit.MILLISECONDS
            com.google.android.gms.common.internal.q_2.k("Builder should not be mutated after calling #build.", true)
            // Times arrive in milliseconds and are stored as nanoseconds, so 1000 ms becomes
            // 1,000,000,000 ns.
            dataPoint.c = unit.toNanos(startTime)
            dataPoint.b = unit.toNanos(endTime)
            com.google.android.gms.common.internal.q_2.k("DataPoint#build should not be called multiple times.", true)
            return DataSet.w(dataSource).apply { a(dataPoint) }.b()
        }

        @JvmStatic
        fun insertWorkouts(context: Context, callback: FitLoginCallback?) {
            try {
                // Returns without doing anything unless both checks pass; the second one needs a
                // zero status from the availability check.
                if (!d0_2.O(context) || bb.e_2.d.c(context) != 0) {
                    return
                }
                val sp = context.getSharedPreferences(
                    "GoogleFit_Sp",
                    Context.MODE_PRIVATE
                )
                // Only syncs after a successful login has set this flag; otherwise the call does
                // nothing.
                if (sp.getBoolean("google_fit_authed", false)) {
                    // Runs on a plain background thread, so these callbacks may not arrive on the
                    // main thread.
                    Thread(SyncWorkoutsTask(context, object : InsertCallback {
                        override fun onSuccess() {
                            d0_2.W(
                                context,
                                "Insert workouts to fit",
                                "success"
                            )
                            fitCallback?.onWorkoutsInserted() ?: Toast.makeText(
                                context, context.getString(R.string.google_fit_sync_success),
                                Toast.LENGTH_LONG
                            ).show()
                            callback?.onSuccess()
                        }

                        // Errors are only logged here, and the caller's callback is never told
                        // about them.
                        override fun onError(msg: String) {
                            d0_2.W(
                                context,
                                "Insert workouts to fit",
                                "error, $msg"
                            )
                        }

                        override fun onCancel() {
                            callback?.onCancel()
                        }

                    })).start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun readHeight(
            context: Context,
            callback: HeightSyncCallback,
            appHeight: HeightInfo
        ) {
            val heightSyncHandler = HeightSyncHandler(context, callback, appHeight)
            val lastAccount = com.google.android.gms.auth.api.signin.a_2.b(context)
            // With no signed-in account, an empty HeightInfo (height 0, time 0) is passed to the
            // handler. Unless the app height is also 0, the app value then wins on time and is
            // written to Fit.
            if (lastAccount == null) {
                Log.e("GoogleFitDataManager", "当前未连接GoogleFit")
                heightSyncHandler.syncHeight(HeightInfo())
                return
            }
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            val endTime = calendar.timeInMillis
            d0_2.W(
                context,
                "Get height from fit",
                "start"
            )
            val requestBuilder = pb.c_2.a_2()
            requestBuilder.b(DataType.E)
            val unit = TimeUnit.MILLISECONDS
            // The read window runs from 1 ms after the epoch until now.
            requestBuilder.e = unit.toMillis(1L)
            requestBuilder.f = unit.toMillis(endTime)
            // The read is limited to a single data point.
            requestBuilder.i = 1
            val readRequest = requestBuilder.a()
            val history = nb.a_2.a(context, lastAccount).asGoogleApiClient()

            val heightPendingResult = nb.c_2.a.readData(history, readRequest)
            val heightCallback = qb.c_2()
            val source = TaskCompletionSource<qb.c_2>()
            // Turns the pending result into a Task so that success and failure listeners can be
            // attached.
            heightPendingResult.addStatusListener(
                h0_2(
                    heightPendingResult,
                    source,
                    i0_2(heightCallback)
                )
            )
            source.task
                .addOnSuccessListener(HeightReadSuccessListener(context, heightSyncHandler))
                .addOnFailureListener(HeightReadFailureListener(context, heightSyncHandler))
        }

        /**
         * Same flow as readHeight, but it reads weight data instead.
         */
        @JvmStatic
        fun readWeight(
            context: Context,
            callback: WeightSyncCallback,
            appWeight: WeightInfo
        ) {
            val weightSyncHandler = WeightSyncHandler(context, callback, appWeight)
            val lastAccount = com.google.android.gms.auth.api.signin.a_2.b(context)
            if (lastAccount == null) {
                Log.e("GoogleFitDataManager", "当前未连接GoogleFit")
                // With no signed-in account, an empty WeightInfo is handed on, just as readHeight
                // does.
                weightSyncHandler.syncWeight(WeightInfo())
                return
            }
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            val endTime = calendar.timeInMillis
            d0_2.W(
                context,
                "Get weight from fit",
                "start"
            )
            val requestBuilder = pb.c_2.a_2()
            requestBuilder.b(DataType.F)
            val unit = TimeUnit.MILLISECONDS
            requestBuilder.e = unit.toMillis(1L)
            requestBuilder.f = unit.toMillis(endTime)
            requestBuilder.i = 1
            val readRequest = requestBuilder.a()
            val history = nb.a_2.a(context, lastAccount).asGoogleApiClient()

            val weightPendingResult = nb.c_2.a.readData(history, readRequest)
            val weightCallback = qb.c_2()
            val source = TaskCompletionSource<qb.c_2>()
            weightPendingResult.addStatusListener(
                h0_2(
                    weightPendingResult,
                    source,
                    i0_2(weightCallback)
                )
            )
            source.task
                .addOnSuccessListener(WeightReadSuccessListener(context, weightSyncHandler))
                .addOnFailureListener(WeightReadFailureListener(context, weightSyncHandler))
        }
    }
}
