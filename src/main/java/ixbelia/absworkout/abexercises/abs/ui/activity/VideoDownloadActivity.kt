package ixbelia.absworkout.abexercises.abs.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.download.task.BunchListenerRegistry
import app.download.task.TaskRegistry
import app.listeners.SwitchClickListener
import config.ActionConfig
import downloader.DownloaderConfig
import ixbelia.absworkout.abexercises.abs.R
import settings.AppSettings
import strings.StringDecoder

/**
 * The workout's video download page, opened from the Workouts menu for request 1133 with the
 * workout (model) id as its extra. It shows the download status and progress; the download
 * button starts one (SwitchClickListener case 10) unless one is running, back closes the page. VideoDownloadListener moves the
 * progress and status as the download of this page's mission reports.
 */
class VideoDownloadActivity : AppCompatActivity() {

    companion object {
        const val STATUS_NOT_DOWNLOADED = 0
        const val STATUS_DOWNLOADING = 1
        const val STATUS_DOWNLOADED = 2

        @JvmField
        val companion: Companion = this

        /** The id a download task of this workout runs under. */
        @JvmStatic
        fun toTaskId(workoutId: Long): Long = workoutId

        /** The id of the download mission that fetches the given item (a workout id). */
        @JvmStatic
        fun getMissionId(downloadItem: Long): Long = toTaskId(downloadItem)
    }

    /** The views the download listener updates. */
    class Binding(@JvmField val tvStatus: TextView, @JvmField val progressBar: ProgressBar)

    private lateinit var binding: Binding
    private var workoutId = -1L
    private var status = STATUS_NOT_DOWNLOADED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_download)
        workoutId = intent.getLongExtra(StringDecoder.decode("", ""), -1L)
        binding = Binding(findViewById(R.id.tv_status), findViewById(R.id.progress_bar))
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        // getMissionId and toTaskId both return the workout id, so this listener hears the batch
        // that startDownload runs under toTaskId(workoutId).
        BunchListenerRegistry.addListener(getMissionId(workoutId), VideoDownloadListener(this))
        findViewById<View>(R.id.btn_download).setOnClickListener(SwitchClickListener(this, 10))
        // The running status with ended left true checks the files on disk, so the page opens as
        // either downloaded or not downloaded, never as downloading.
        refreshStatus(STATUS_DOWNLOADING)
    }

    fun getBinding(): Binding = binding

    fun getWorkoutId(): Long = workoutId

    fun getDownloadItem(): Long = workoutId

    fun getStatus(): Int = status

    fun startDownload() {
        binding.progressBar.progress = 0
        // ended false keeps the running status shown instead of checking the files, which are not
        // there yet.
        refreshStatus(STATUS_DOWNLOADING, false)
        TaskRegistry.instance.value.downloadBatch(toTaskId(workoutId), videoFiles(), "video_download")
    }

    /** Every exercise video of the plan: its address on the file server and its place in the app's video folder. */
    private fun videoFiles(): Map<String, java.io.File> {
        // A LinkedHashMap keeps the plan's order. An exercise used on several days maps to one
        // key, so each video is fetched once.
        val files = LinkedHashMap<String, java.io.File>()
        for (day in AppSettings.getInstance().loadDays(this, workoutId, false)) {
            for (action in day.dayList) {
                // The action id as text names the video both on the server and on the phone.
                val name = "" + action.actionId
                files[DownloaderConfig.baseUrl + "/video/" + name] = ActionConfig.getVideoFile(this, name)
            }
        }
        return files
    }

    /**
     * Shows the given status. VideoDownloadListener calls it with the running status when the
     * download ends (ended): done when every video is on the phone, else (a mission failed or was
     * cancelled) back to not downloaded, so the download button shows again.
     */
    @JvmOverloads
    fun refreshStatus(status: Int, ended: Boolean = true) {
        this.status = if (status == STATUS_DOWNLOADING && ended) {
            // A missing file has length 0, like an empty one, so either counts as not downloaded.
            // A plan with no exercises makes all() true and shows as downloaded.
            if (videoFiles().values.all { it.length() > 0 }) STATUS_DOWNLOADED else STATUS_NOT_DOWNLOADED
        } else status
        binding.progressBar.visibility = if (this.status == STATUS_DOWNLOADING) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btn_download).visibility = if (this.status == STATUS_NOT_DOWNLOADED) View.VISIBLE else View.GONE
        binding.tvStatus.setText(
            when (this.status) {
                STATUS_DOWNLOADING -> R.string.video_download_downloading
                STATUS_DOWNLOADED -> R.string.video_download_done
                else -> R.string.video_download_tip
            }
        )
    }
}
