/*
 * Static entry points for moving data between the app and Google Fit. insertWorkouts checks Play
 * Services and the stored google_fit_authed flag, then runs SyncWorkoutsTask on a new thread. It
 * turns the task's callbacks into logs, a toast or fitCallback, and the caller's FitLoginCallback.
 * readHeight and readWeight start an asynchronous read of one Fit history point of their type,
 * covering time 1 up to now. They give the result listeners a HeightSyncHandler or
 * WeightSyncHandler, which compares the Fit value against the app value. When the app value is
 * newer, those handlers call buildDataSet here to write it to Fit.
 */
package app.fit

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.activity.d0_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import ixbelia.absworkout.abexercises.abs.R

class GoogleFitManager {

    companion object {

        @JvmField
        var fitCallback: WorkoutCallback? = null

        // Builds a data set holding one float point of the given type over the given interval
        @JvmStatic
        fun buildDataSet(context: Context, type: DataType, value: Float?, startTime: Long, endTime: Long): DataSet {
            val packageName = context.packageName
            val application = packageName
            // A TYPE_RAW source tagged with this app's package name, so the point is attributed to
            // the app.
            val dataSource = DataSource.Builder().setDataType(type).setType(DataSource.TYPE_RAW).setAppPackageName(application).build()
            // Only weight and height are told apart here; any other DataType is also given
            // FIELD_HEIGHT.
            val field = if (type == DataType.TYPE_WEIGHT) Field.FIELD_WEIGHT else Field.FIELD_HEIGHT
            val dataPoint = DataPoint.create(dataSource)
            // A null value makes this cast throw, so callers must pass a number.
            val floatValue = value as Float
            Preconditions.checkState(true, "Builder should not be mutated after calling #build.")
            val fieldValue = dataPoint.getValue(field)
            // This throws IllegalStateException if the chosen field is not stored as a float. The
            // Fit height and weight fields are floats, so both pass.
            Preconditions.checkState(
                fieldValue.format == Field.FORMAT_FLOAT,
                "Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format."
            )
            fieldValue.setFloat(floatValue)
            val unit = TimeUnit.MILLISECONDS
            Preconditions.checkState(true, "Builder should not be mutated after calling #build.")
            // The sync handlers pass the same instant as start and end, which gives a zero-length
            // interval at the app's timestamp.
            dataPoint.setTimeInterval(startTime, endTime, unit)
            Preconditions.checkState(true, "DataPoint#build should not be called multiple times.")
            // The returned data set holds just this one point.
            return DataSet.builder(dataSource).apply { add(dataPoint) }.build()
        }

        @JvmStatic
        fun insertWorkouts(context: Context, callback: FitLoginCallback?) {
            try {
                // The method returns silently when d0_2.O is false or when Play Services does not
                // report ConnectionResult.SUCCESS (0). In that case callback hears nothing.
                if (!d0_2.O(context) || GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != 0) {
                    return
                }
                val sp = context.getSharedPreferences(
                    "GoogleFit_Sp",
                    Context.MODE_PRIVATE
                )
                // The flag is read from the GoogleFit_Sp file. When it is false, nothing is
                // started and callback is never called.
                if (sp.getBoolean("google_fit_authed", false)) {
                    // onError only logs. After an error, callback receives neither onSuccess nor
                    // onCancel.
                    Thread(SyncWorkoutsTask(context, object : InsertCallback {
                        override fun onSuccess() {
                            d0_2.W(
                                context,
                                "Insert workouts to fit",
                                "success"
                            )
                            // onWorkoutsInserted returns Unit, so the part after the elvis
                            // operator runs only when fitCallback is null. With no hook set, the
                            // user sees a long toast instead.
                            fitCallback?.onWorkoutsInserted() ?: Toast.makeText(
                                context, context.getString(R.string.google_fit_sync_success),
                                Toast.LENGTH_LONG
                            ).show()
                            callback?.onSuccess()
                        }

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
                // Both Exception and Error are caught and printed here, so a failure while
                // starting the sync never reaches the caller.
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
            val lastAccount = GoogleSignIn.getLastSignedInAccount(context)
            // With no signed-in account, the handler gets HeightInfo() (height 0, time 0). If the
            // app height is 0, the values are equal and the sync stops. If the app height is
            // nonzero with a later time, the handler tries to write but finds no account.
            // Otherwise nothing is passed to the app.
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
            val requestBuilder = DataReadRequest.Builder()
            requestBuilder.read(DataType.TYPE_HEIGHT)
            val unit = TimeUnit.MILLISECONDS
            // The range runs from 1 ms after the epoch up to now, and setLimit(1) caps the result
            // at a single data point.
            requestBuilder.setTimeRange(1L, endTime, unit)
            requestBuilder.setLimit(1)
            val readRequest = requestBuilder.build()
            val history = Fitness.getHistoryClient(context, lastAccount)

            // The read is asynchronous, and both listeners are constructed with the handler and
            // the context.
            val heightPendingResult = history.readData(readRequest)
            heightPendingResult
                .addOnSuccessListener(HeightReadSuccessListener(context, heightSyncHandler))
                .addOnFailureListener(HeightReadFailureListener(context, heightSyncHandler))
        }

        @JvmStatic
        fun readWeight(
            context: Context,
            callback: WeightSyncCallback,
            appWeight: WeightInfo
        ) {
            // Works the same way as readHeight, but for TYPE_WEIGHT.
            val weightSyncHandler = WeightSyncHandler(context, callback, appWeight)
            val lastAccount = GoogleSignIn.getLastSignedInAccount(context)
            if (lastAccount == null) {
                Log.e("GoogleFitDataManager", "当前未连接GoogleFit")
                // The handler gets WeightInfo() (weight 0f, time 0), so it can neither write to
                // Fit nor forward a value to the app.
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
            val requestBuilder = DataReadRequest.Builder()
            requestBuilder.read(DataType.TYPE_WEIGHT)
            val unit = TimeUnit.MILLISECONDS
            requestBuilder.setTimeRange(1L, endTime, unit)
            requestBuilder.setLimit(1)
            val readRequest = requestBuilder.build()
            val history = Fitness.getHistoryClient(context, lastAccount)

            val weightPendingResult = history.readData(readRequest)
            weightPendingResult
                .addOnSuccessListener(WeightReadSuccessListener(context, weightSyncHandler))
                .addOnFailureListener(WeightReadFailureListener(context, weightSyncHandler))
        }
    }
}
