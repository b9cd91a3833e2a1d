/*
 * Uploads workouts to Google Fit as sessions, one at a time, on whatever thread runs this task,
 * and reports the outcome to InsertCallback on the main thread. Workouts come from
 * GoogleFitManager.fitCallback and are sorted by end time. Any workout ending at or before the
 * stored last-upload time is skipped. Each insert is made blocking: run waits on a CountDownLatch
 * until InsertSessionCompleteListener writes the result into one-element arrays it shares with the
 * loop. After each success, d0_2.b0 receives the end time; the first failure stops the loop.
 */
package app.fit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.d0_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.Comparator
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import ixbelia.absworkout.abexercises.abs.R

class SyncWorkoutsTask(
    private val context: Context,
    private val callback: InsertCallback?
) : Runnable {

    override fun run() {
        try {
            // Defaults to 0 when nothing is stored, so then every workout with a positive end time
            // is considered.
            var latestUploadTimestamp = context.getSharedPreferences("GoogleFit_Sp", Context.MODE_PRIVATE).getLong("google_fit_last_update_time", 0)

            val workouts = GoogleFitManager.fitCallback?.getWorkouts() ?: ArrayList<WorkoutInfo>()
            // With ascending end times, latestUploadTimestamp only grows during the loop, and a
            // stop on failure leaves every later workout unattempted.
            val sortedWorkouts = workouts.sortedWith(SessionTimeComparator())

            // set once an insert has been attempted for at least one workout
            var hasUploaded = false
            // Cleared on a failed insert; it picks onSuccess or onError at the end.
            var isAllUpdate = true
            // A one-element array, so the listener can store the failure text that onError later
            // reports.
            val errorMsg = arrayOf("")

            // An empty list is cancelled rather than reported as success.
            if (sortedWorkouts.isEmpty()) {
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        callback?.onCancel()
                    }
                })

                return
            }

            for (workout in sortedWorkouts) {
                // Example: with a stored time of 1000, workouts ending at 900 or 1000 are skipped
                // and one ending at 1500 is sent.
                if (workout.endTime <= latestUploadTimestamp) {
                    continue
                }

                // A zero or negative duration is skipped without counting as a failure.
                if (workout.endTime <= workout.startTime) {
                    continue
                }

                val sessionName     = if(workout.fitName.isNullOrEmpty()) context.getString(R.string.app_name) else workout.fitName
                // The identifier is the end time as text, so workouts with equal end times share
                // one identifier.
                val sessionIdentifier = "" + workout.endTime
                val sessionDesc     = sessionName
                val sessionActivity = if(workout.fitType.isNullOrEmpty()) "calisthenics" else workout.fitType
                val startTime       = workout.startTime
                val endTime         = workout.endTime
                val calories        = workout.calories

                val session = Session.Builder()
                    .setName(sessionName)
                    .setIdentifier(sessionIdentifier)
                    .setDescription(sessionDesc)
                    .setActivity(sessionActivity)
                    .setStartTime(startTime, TimeUnit.MILLISECONDS)
                    .setEndTime(endTime, TimeUnit.MILLISECONDS)
                    .build();

                val dataSource = DataSource.Builder()
                    .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                    .setType(DataSource.TYPE_RAW)
                    .setAppPackageName(context)
                    .build();

                // A single point spans the whole session and carries its calories as a float.
                val point = DataPoint
                    .builder(dataSource)
                    .setField(Field.FIELD_CALORIES, calories.toFloat())
                    .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                    .setTimestamp(endTime, TimeUnit.MILLISECONDS)
                    .build();

                val dataSet = DataSet.builder(dataSource)
                    .add(point)
                    .build();

                val insertRequest = SessionInsertRequest.Builder()
                    .setSession(session)
                    .addDataSet(dataSet)
                    .build()

                val countDownLatch = CountDownLatch(1)
                val isSuccess = booleanArrayOf(false)

                // The account is looked up with write access to activity segments and is rebuilt
                // for each workout.
                val fitnessOptions: FitnessOptions = FitnessOptions.builder()
                    .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
                    .build()

                val account = GoogleSignIn.getAccountForExtension(context, fitnessOptions)
                val client = Fitness.getSessionsClient(context, account)
                client.insertSession(insertRequest)
                    .addOnCompleteListener(InsertSessionCompleteListener(isSuccess, errorMsg, countDownLatch))

                // Waits with no timeout until onComplete counts down, so isSuccess and errorMsg
                // are written before they are read.
                countDownLatch.await()

                // Setting hasUploaded here makes the end report onError rather than onCancel.
                if (!isSuccess[0]) {
                    isAllUpdate = false
                    hasUploaded = true
                    Log.d("GoogleFitDataManager", "$sessionName -- 同步失败 -- $workout")
                    break
                }

                Log.d("GoogleFitDataManager", "$sessionName -- 同步成功 -- $workout")
                d0_2.b0(context, endTime)
                // Since later workouts end at or after this time, the skip check above now also
                // drops any that end at exactly this time.
                latestUploadTimestamp = endTime

                hasUploaded = true
            }

            // Every workout was skipped, so nothing was attempted.
            if (!hasUploaded) {
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        callback?.onCancel()
                    }
                })

                return
            }

            if (isAllUpdate) {
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        callback?.onSuccess()
                    }
                })
            } else {
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        callback?.onError(errorMsg[0])
                    }
                })
            }
        } catch (ex: Exception) {
            // Exceptions, including an interrupted wait, reach the callback through onError; a
            // thrown Error below is only printed, and no callback runs.
            ex.printStackTrace()
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    callback?.onError(ex.message ?: "")
                }
            })
        } catch (error: Error) {
            error.printStackTrace()
        }
    }

    /**
     * Copies the task result and any failure message into the caller's arrays before counting
     * down, which releases the waiting loop.
     */
    private class InsertSessionCompleteListener (
        private val isSuccess: BooleanArray,
        private val errorMsg: Array<String>,
        private val countDownLatch: CountDownLatch
    ) : OnCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            isSuccess[0] = task.isSuccessful
            if (isSuccess[0]) {
                Log.d("GoogleFitDataManager", "Workout insert was successful!")
            } else {
                Log.d("GoogleFitDataManager", "Workout insert was error!", task.exception)
                errorMsg[0] = task.exception?.message ?: ""
            }
            countDownLatch.countDown()
        }
    }

    /**
     * Generic over T, but casts both sides to WorkoutInfo and orders them by ascending end time.
     */
    private class SessionTimeComparator<T> : Comparator<T> {
        override fun compare(left: T, right: T): Int {
            return compareValues((left as WorkoutInfo).endTime, (right as WorkoutInfo).endTime)
        }
    }

}
