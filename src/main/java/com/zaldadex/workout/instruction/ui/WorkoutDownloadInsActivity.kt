/*
 * Shows a workout's exercise list, lets the user download or unlock it, and starts the workout
 * once it is downloaded. initViews sets the starting downloadState from WorkoutManager. It then
 * either loads the stored workout or fills the list with empty placeholder rows. Download progress
 * goes through WorkoutDownloadCallback, which posts WorkoutDownloadEvent on EventBus.
 * onWorkoutDownload turns those events into state changes, button updates and a reload of the
 * workout. workoutVo must be assigned before mAdapter is first used, because the lazy adapter is
 * built from it.
 */
package com.zaldadex.workout.instruction.ui

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.compat.setDebouncedClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.instruction.adapter.InstructionAdapter
import com.google.android.material.snackbar.Snackbar
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import dialog.ExerciseInfoDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import routerprovider.InstructionRoutes
import ixbelia.absworkout.abexercises.abs.R
import uiutil.DisplayUtils
import kotterknife.bindView
import workoutevent.PurchaseEvent
import workoutevent.WorkoutDownloadEvent
import workoutexplore.WorkoutData
import workoutloader.WorkoutManager

class WorkoutDownloadInsActivity : BaseInstructionActivity(),
    BaseQuickAdapter.OnItemClickListener {

    companion object {
        const val TAG = "WorkoutInstruction"
    }

    /**
     * The adapter is created on first access with whatever workoutVo holds then. A later load
     * therefore has to push the new workout into mAdapter.workoutVo itself.
     */
    private val mAdapter: InstructionAdapter by lazy { InstructionAdapter(workoutVo) }
    /**
     * The values are 0 for not downloaded, 2 for downloaded and 5 for downloading. Any state other
     * than 0 or 2 makes the bottom button do nothing.
     */
    private var downloadState = 0 //空状态
    private val lockLayout: View by bindView(R.id.lock_layout)
    private val bottomBtnLayout: LinearLayout by bindView(R.id.bottom_btn_ly)
    private val bottomBtnText: TextView by bindView(R.id.tv_btn_text)
    private val downloadIcon: ImageView by bindView(R.id.iv_download)
    private val progressView: ProgressBar by bindView(
        R.id.progress_bar
    )
    private lateinit var workoutData: WorkoutData

    private lateinit var workoutVo: WorkoutVo

    override fun getLayoutId(): Int = R.layout.activity_workout_download_ins

    override fun initData() {
        // The workout_data extra must be present and hold a WorkoutData; otherwise the cast
        // throws.
        workoutData = intent.getSerializableExtra("workout_data") as WorkoutData
    }

    override fun initViews() {
        bindWorkoutData(workoutData)

        bottomBtnLayout.setDebouncedClickListener {
            when (downloadState) {
                0 -> { // not downloaded
                    startDownload()
                }
                2 -> { // downloaded
                    startActivity(InstructionRoutes.router().getExerciseIntent(this, workoutVo.workoutId, 0))
                }
                else -> {
                }
            }
        }


        // The lock overlay is hidden only when both lockFlag and lockType are 0; any nonzero value
        // keeps it shown.
        if (workoutData.lockFlag == 0 && workoutData.lockType == 0) {
            lockLayout.visibility = View.GONE
        } else {
            lockLayout.visibility = View.VISIBLE
        }

        // The top and bottom lock buttons differ only in the template constant passed to purchase.
        findViewById<View>(R.id.ly_lock_top_btn).setDebouncedClickListener {
            TemplatePurchaseManager.instance.purchase(
                this,
                TemplatePurchaseManager.TEMPLATE_ALGO,
                this,
                204
            )
        }

        findViewById<View>(R.id.ly_lock_bottom_btn).setDebouncedClickListener {
            TemplatePurchaseManager.instance.purchase(
                this,
                TemplatePurchaseManager.TEMPLATE_ALL,
                this,
                204
            )
        }

        // The starting state depends only on whether WorkoutManager already has the workout
        // stored; 5 is never chosen here.
        downloadState = if (WorkoutManager.getInstance().isWorkoutDownloaded(this, workoutData.id)) {
            2
        } else {
            0
        }
        if (downloadState == 2) {
            // On success, workoutVo is replaced before setupRecyclerView runs, so the lazily built
            // adapter sees the loaded workout rather than an uninitialized one.
            WorkoutManager.getInstance().loadWorkout(this, workoutData.id, 0)
                .addCallback(object : WorkoutManager.LoadCallback {
                    override fun onSuccess(workout: WorkoutVo?) {
                        workout?.let {
                            workoutVo = it
                            setupRecyclerView()
                            bottomBtnText.setText(R.string.start)
                            downloadIcon.visibility = View.GONE
                            progressView.visibility = View.GONE
                        }
                    }

                    override fun onError(msg: String?) {
                        // A failed load of a stored workout falls back to the download button and
                        // offers a retry that downloads again.
                        downloadState = 0
                        showDownloadButton()
                        showLoadFailedSnackbar(true)
                    }
                })
        } else {
            // The number of placeholder rows comes from the first entry of sportsDataList. For
            // example, 12 gives twelve empty rows, so the list shows its length before any
            // download.
            val actionCount = workoutData.sportsDataList[0]
            val list = mutableListOf<ActionListVo?>()
            list.run {
                repeat(actionCount) {
                    list.add(ActionListVo())
                }
            }
            // The placeholder workout has id 0, which onItemClick treats as not loaded, so tapping
            // a placeholder row opens nothing.
            workoutVo = WorkoutVo(
                0,
                list.toMutableList(),
                emptyMap(),
                emptyMap()
            )
            setupRecyclerView()
            showDownloadButton()
        }
    }

    private fun startDownload() {
        // Only the not-downloaded state starts a download. The state becomes 5 only when the first
        // progress event arrives, not here.
        if (downloadState == 0) {
            showDownloadProgress(0)
            val id = workoutData.id
            // Resource and image downloads are both disabled for this call; progress and results
            // come back through WorkoutDownloadCallback for this id.
            WorkoutManager.getInstance()
                .downloadWorkout(this, id, -1, resDownloadEnable = false, imageDownloadEnable = false)
                .addProgressCallback(WorkoutDownloadCallback(id))
        }
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = mAdapter
        // The adapter is registered as a lifecycle observer. onWorkoutDownload calls this method
        // only while no adapter is set, so the observer and header are not added twice.
        lifecycle.addObserver(mAdapter)
        mAdapter.setOnItemClickListener(this)

        val data = workoutData
        var sportsCount = 0
        if (data.sportsDataList != null) {
            // An out-of-range day index is caught and leaves sportsCount at 0, which suppresses
            // the count text.
            try {
                sportsCount = data.sportsDataList[data.day]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The time is divided by 60 and shown with x_mins; for example, 1830 gives 30 because
        // integer division drops the remainder.
        val time: Int = if (data.time > 0) data.time / 60 else 0
        val root = layoutInflater.inflate(
            R.layout.instruction_recycler_header,
            recyclerView.parent as ViewGroup,
            false
        )
        mAdapter.addHeaderView(root)
        val tvText = root.findViewById<TextView>(R.id.recycler_header_tv)
        var text = ""
        if (time > 0) {
            text += "" + "" + getString(R.string.x_mins, "$time")
        }
        // A nonempty subtitle wins over the exercise count, and " • " is inserted only when a
        // minutes part already exists. For example, time 1800 with no subtitle and 10 exercises
        // gives the x_mins text, " • ", then "10" and the workouts string.
        if (!TextUtils.isEmpty(data.subtitle)) {
            if (!TextUtils.isEmpty(
                    text
                )
            ) {
                text += " • "
            }
            text += data.subtitle
        } else if (sportsCount > 0) {
            if (!TextUtils.isEmpty(
                    text
                )
            ) {
                text += " • "
            }
            text += "" + sportsCount + " " + getString(R.string.workouts)
        }
        tvText.text = text
    }

    private fun showDownloadButton() {
        bottomBtnText.setText(R.string.action_download)
        downloadIcon.visibility = View.VISIBLE
        progressView.visibility = View.GONE
    }

    private fun showDownloadProgress(progress: Int) {
        bottomBtnText.setText(R.string.downloading)
        downloadIcon.visibility = View.GONE
        progressView.visibility = View.VISIBLE
        progressView.progress = progress
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A workoutId of 0 marks the placeholder workout, whose rows have no exercise data to
        // show.
        if (workoutVo.workoutId == 0L) {
            return
        }
        ExerciseInfoDialog.getInstance(
            workoutVo,
            position,
            0,
            isShowedPreview = true,
            fromPlan = false
        ).show(supportFragmentManager, "DialogExerciseInfo")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unLockWorkout(purchaseEvent: PurchaseEvent) {
        if (purchaseEvent.success) {
            lockLayout.visibility = View.GONE
            startDownload()
        } else {
            showLoadFailedSnackbar(false)
        }
    }

    /**
     * The show flag decides whether tapping Retry starts a download. When it is false, the Retry
     * action is still shown but does nothing beyond the snackbar's own handling.
     */
    private fun showLoadFailedSnackbar(show: Boolean) {
        val parentLayout = findViewById<View>(R.id.ly_root)
        val snackBar = Snackbar.make(
            parentLayout, parentLayout.resources.getText(R.string.loading_failed),
            Snackbar.LENGTH_LONG
        )
        val listener = View.OnClickListener {
            if (show) {
                startDownload()
            }
        }
        val textId = R.string.retry
        snackBar.setAction(textId, listener)
        // The 3500 ms duration replaces the LENGTH_LONG passed to make.
        snackBar.duration = 3500
        val color = resources.getColor(R.color.main_blue)
        snackBar.setActionTextColor(color)
        (snackBar.view.findViewById<View>(R.id.snackbar_text) as TextView).run {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_loading_failed, 0, 0, 0)
            compoundDrawablePadding = DisplayUtils.dpToPx(this@WorkoutDownloadInsActivity, 6f)
        }

        snackBar.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkoutDownload(event: WorkoutDownloadEvent) {
        // The event is shared by every download, so events for other workout ids are ignored.
        if (event.workoutId != workoutData.id) {
            return
        }
        when (event.state) {
            // Download success sets state 2 before the workout is loaded; a failed load below
            // resets it to 0 so the download can be retried.
            3 -> { //下载完成
                downloadState = 2
                WorkoutManager.getInstance()
                    .loadWorkout(this, workoutData.id, 0)
                    .addCallback(object : WorkoutManager.LoadCallback {
                        override fun onSuccess(workout: WorkoutVo?) {
                            workout?.let {
                                workoutVo = it
                                // If loading a stored workout failed earlier, no adapter was set,
                                // so the list is built here first.
                                if (recyclerView.adapter == null) setupRecyclerView()
                                // The adapter may have been built with the placeholder workout, so it gets
                                // the loaded one before its rows are replaced.
                                mAdapter.workoutVo = workoutVo
                                mAdapter.setNewData(it.dataList)
                                // The fade-in is posted so that it runs after the new rows have
                                // been laid out.
                                recyclerView.post {
                                    try {
                                        recyclerView.alpha = 0f
                                        recyclerView.animate().alpha(1.0f).setDuration(300).start()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                bottomBtnText.setText(R.string.start)
                                downloadIcon.visibility = View.GONE
                                progressView.visibility = View.GONE
                            }
                        }

                        override fun onError(msg: String?) {
                            downloadState = 0
                            showDownloadButton()
                            showLoadFailedSnackbar(true)
                        }

                    })
            }
            4 -> { // download failed
                // A failed download returns to state 0, so both the bottom button and the
                // snackbar's Retry can start it again.
                downloadState = 0
                showDownloadButton()
                showLoadFailedSnackbar(true)
            }
            5 -> { // downloading
                // Each progress event both records the downloading state and updates the progress
                // bar with the event's value.
                downloadState = 5
                showDownloadProgress(event.progress)
            }
        }
    }

    //下载回传
    class WorkoutDownloadCallback(private val workoutId: Long) : WorkoutManager.DownloadCallback {

        override fun onSuccess() {
            Log.e(
                TAG,
                "workout($workoutId) download onSuccess"
            )
            // Success only posts the event; loading the downloaded workout happens in
            // onWorkoutDownload on the main thread.
            EventBus.getDefault().post(
                WorkoutDownloadEvent(
                    workoutId,
                    3
                )
            )
        }

        override fun onError(error: String) {
            Log.d(TAG, "workout($workoutId) onError: $error")
            EventBus.getDefault().post(
                WorkoutDownloadEvent(
                    workoutId,
                    4
                )
            )
        }

        override fun onProgress(progress: Int) {
            Log.d(TAG, "workout($workoutId) download onProgress $progress")
            // The progress value is passed on unchanged and becomes the ProgressBar progress in
            // showDownloadProgress.
            EventBus.getDefault().post(
                WorkoutDownloadEvent(
                    workoutId,
                    5,
                    progress
                )
            )
        }
    }

}
