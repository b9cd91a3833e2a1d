/*
 * Shows one workout day's exercises read-only, with a summary header, a start button that opens
 * the exercise screen, and a menu item that opens WorkoutEditActivity. readIntentExtras loads
 * workoutVo first, and mAdapter is built lazily from that workoutVo on its first access in
 * initViews. When the editor returns RESULT_OK for request 20, the workout is reloaded from
 * WorkoutHelper and the adapter is redrawn.
 */
package com.zaldadex.workout.instruction.ui

import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindview.ActivityViewFinder
import bindview.ViewBinders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.instruction.adapter.InstructionAdapter
import com.cylalor.explore.vo.WorkoutData
import androidx.lifecycle.data.vo.WorkoutVo
import exerciseinfo.ExerciseInfoDialog
import navigation.ActivityLauncher
import router.ExerciseRouter
import ixbelia.absworkout.abexercises.abs.R
import viewclick.setThrottleClickListener
import workouthelper.WorkoutHelper
import workoutext.getDrawableUri
import workoutext.getWorkoutVo

open class WorkoutInstructionActivity : BaseInstructionActivity(), BaseQuickAdapter.OnItemClickListener {
    /**
     * Lazily builds a placeholder WorkoutData from the intent's id and day, with status and flag
     * 0, the default cover, a fixed level text and a name built from workoutDay + 1, so day 0
     * shows 1.
     */
    private val workoutData: WorkoutData? by lazy {
        val data = WorkoutData()
        data.id = workoutId
        data.day = workoutDay
        data.status = 0
        data.flag = 0
        data.coverImage = getDrawableUri(R.drawable.instruction_header_default_cover)
        data.name = "\u7b2c " + (workoutDay + 1) + " \u5929"
        data.levelName = "\u521d\u7ea7"
        data
    }

    /**
     * Lazy, so it must first be touched after readIntentExtras has set workoutVo.
     */
    val mAdapter: InstructionAdapter by lazy { InstructionAdapter(workoutVo) }

    private val startBtn: LinearLayout by ViewBinders.bind(R.id.bottom_btn_ly, ActivityViewFinder.INSTANCE)

    // Intent data
    var workoutId: Long = -1
    var workoutDay: Int = -1
    lateinit var workoutVo: WorkoutVo

    override fun getLayoutId() = R.layout.activity_workout_instruction

    override fun initViews() {
        getRecyclerView().layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        getRecyclerView().adapter = mAdapter
        lifecycle.addObserver(mAdapter)
        mAdapter.setOnItemClickListener(this)
        bindWorkoutData(workoutData)
        val header = layoutInflater.inflate(
            R.layout.instruction_recycler_header,
            getRecyclerView().parent as ViewGroup,
            false
        )
        mAdapter.addHeaderView(header)
        val titleTv =
            header.findViewById<TextView>(R.id.recycler_header_tv)
        // Header text: whole minutes from duration in seconds, then a bullet and either the level
        // name or, only when the level name is empty, the rest count. With duration 450 and a
        // level name set, this gives the x_mins text for 7, a bullet, then the level name.
        var str = ""
        workoutData?.let { workoutData ->
            val min = if (workoutData.duration > 0) workoutData.duration / 60 else 0
            var rest = 0
            workoutData.sportsDataList?.let {
                try {
                    // Rest is read at the day index, so an index out of range is caught and
                    // printed, leaving rest at 0 and dropping that part of the header.
                    rest = it[workoutData.day]
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (min > 0) {
                str += getString(R.string.x_mins, min.toString() + "")
            }
            when {
                !TextUtils.isEmpty(workoutData.levelName) -> {
                    if (!TextUtils.isEmpty(str)) {
                        str += " \u2022 "
                    }
                    str += workoutData.levelName
                }
                rest > 0 -> {
                    if (!TextUtils.isEmpty(str)) {
                        str += " \u2022 "
                    }
                    str += rest.toString() + " " + getString(R.string.workouts)
                }
            }
        }
        titleTv.text = str
        // Starts the exercise screen for the same id and day shown here.
        startBtn.setThrottleClickListener {
            startActivity(ExerciseRouter.get().getExerciseIntent(this, workoutId, workoutDay))
        }
    }

    override fun readIntentExtras() {
        workoutId = intent.getLongExtra("workout_id", -1)
        workoutDay = intent.getIntExtra("workout_day", -1)
        workoutVo = WorkoutHelper.getInstance().getWorkoutVo(workoutId, workoutDay)
    }

    /**
     * The toolbar's edit-plan item (action_edit_plan) comes from this screen's menu resource.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_workout_instruction, menu)
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Opens the exercise info dialog for the tapped position.
        ExerciseInfoDialog.newInstance(workoutVo, position, 0, true, false)
            .show(supportFragmentManager, "DialogExerciseInfo")
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_edit_plan -> {
                // Passes the id and day under the keys the editor's readIntentExtras reads;
                // request code 20 is matched in onActivityResult.
                ActivityLauncher.startForResult(
                    this,
                    WorkoutEditActivity::class.java,
                    20,
                    arrayOf(
                        "workout_id" to workoutId,
                        "workout_day" to workoutDay
                    )
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 20 && resultCode == RESULT_OK) {
            // Reloads from WorkoutHelper rather than taking data back from the editor, so whatever
            // the editor saved is what this screen shows.
            workoutVo = WorkoutHelper.getInstance().getWorkoutVo(workoutId, workoutDay)
            mAdapter.setVo(workoutVo)
            mAdapter.notifyDataSetChanged()
        }
    }

}
