package workoutloader

import android.content.Context
import androidx.lifecycle.data.vo.WorkoutVo
import app.sync.RequestParams
import app.workout.download.WorkoutDownloadTask
import app.workout2.WorkoutDataLoader
import app.workout2.WorkoutStore
import settings.AppSettings

/**
 * The instruction screens' access to workouts: whether one is on the phone (bundled or
 * downloaded), loading a day of it (AppSettings) and downloading it (RequestParams' LoadCache).
 */
class WorkoutManager private constructor() {

    /**
     * Exactly one of the two methods is called for each addCallback.
     */
    interface LoadCallback {
        fun onSuccess(workout: WorkoutVo?)
        fun onError(msg: String?)
    }

    /** Outcome and progress of a download (the download task's listener). */
    interface DownloadCallback : AppSettings.WorkoutListener

    /** A day being loaded; the callback hears the result. */
    class LoadTask(private val context: Context, private val workoutId: Long, private val day: Int) {
        /**
         * Loads at once on the calling thread; the callback has run before this returns.
         */
        fun addCallback(callback: LoadCallback): LoadTask {
            val workout = AppSettings.getInstance().getOriginalWorkoutVo(context, workoutId, day)
            // A day that cannot be loaded is reported as an error, never as a null success.
            if (workout == null) callback.onError("workout $workoutId day $day not loaded") else callback.onSuccess(workout)
            return this
        }
    }

    /** A running download; the callback hears its progress and outcome. */
    class DownloadTask(private val task: WorkoutDownloadTask) {
        /**
         * Replaces any listener set before, so only the last callback hears progress.
         */
        fun addProgressCallback(callback: DownloadCallback): DownloadTask {
            task.listener = callback
            return this
        }
    }

    /**
     * True for a bundled workout (pathMap) or one with a stored local version.
     */
    fun isWorkoutDownloaded(context: Context, workoutId: Long): Boolean =
        WorkoutDataLoader.pathMap.containsKey(workoutId) || WorkoutStore.getLocalVersions(context).containsKey(workoutId)

    fun loadWorkout(context: Context, workoutId: Long, day: Int) = LoadTask(context, workoutId, day)

    /** Downloads the workout at version (the newest one for a negative version). */
    fun downloadWorkout(
        context: Context, workoutId: Long, version: Int,
        resDownloadEnable: Boolean, imageDownloadEnable: Boolean
    ): DownloadTask {
        // Made with argument 0 on the first download and reused by later ones.
        if (RequestParams.instance == null) RequestParams.instance = RequestParams(0)
        return DownloadTask(RequestParams.instance.startDownload(context, workoutId, version, false))
    }

    companion object {
        /**
         * Built eagerly, so every caller shares the same manager.
         */
        private val instance = WorkoutManager()

        @JvmStatic
        fun getInstance(): WorkoutManager = instance
    }
}
