/*
 * Runs the user-data sync as unique WorkManager work: sync puts the force flag into a one-time
 * request, and Worker reads it back, runs MySyncWorker with the application context and reports
 * the outcome to WorkManager and to the shared listener.
 */
package sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.zaldadex.workout.framework.feature.me.MySyncWorker

/**
 * Runs the user-data sync on WorkManager: one unique job at a time, the app's MySyncWorker inside,
 * its result told to the listener.
 */
object DataSync {

    interface SyncListener {
        fun onSyncSuccess()
        fun onSyncFailure(e: Exception)
    }

    const val WORK_NAME = "sync_user_data"
    const val KEY_FORCE = "force"

    var listener: SyncListener? = null

    @JvmStatic
    @JvmOverloads
    fun sync(context: Context, force: Boolean = false) {
        val request = OneTimeWorkRequestBuilder<Worker>()
            .setInputData(workDataOf(KEY_FORCE to force))
            .build()
        // With KEEP, a call made while a sync named WORK_NAME is still pending or running is
        // dropped, along with its force flag.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    class Worker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            val job = MySyncWorker()
            job.setContext(applicationContext)
            val result = job.doWork(inputData.getBoolean(KEY_FORCE, false))
            // Only code 1 counts as success; any other code fails, with the result's message
            // wrapped in an Exception.
            return if (result.code == 1) {
                listener?.onSyncSuccess()
                Result.success()
            } else {
                listener?.onSyncFailure(Exception(result.message))
                Result.failure()
            }
        }
    }
}
