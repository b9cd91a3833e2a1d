/*
 * Lets the user pick a replacement for the exercise held in the shared replacingAction value: the
 * top shows that exercise with its animation and duration, and the list below holds candidates
 * from the loaded workout. Tapping a candidate opens an exercise-info dialog. Confirming a
 * replacement writes the new action id, time and the row's unit into replacingAction itself, then
 * finishes with RESULT_OK and no data, so whatever reads replacingAction afterwards sees the
 * change. The animation player pauses and resumes with the activity.
 */
package com.zaldadex.workout.instruction.ui

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.instruction.adapter.AllReplaceActionsAdapter
import androidx.lifecycle.data.vo.ActionFrames
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import com.cylalor.workouthelper.widget.ActionPlayer
import common.replacingAction
import dialog.DialogExerciseInfo
import app.exercise.ExerciseVo
import kotlinx.android.synthetic.main.activity_workout_replace.*
import ixbelia.absworkout.abexercises.abs.R
import statusbar.addStatusBarPadding
import timeutils.TimeUtils
import workout.loadWorkoutVo
import workouthelper.WorkoutHelper

class WorkoutReplaceActivity : BaseInstructionActivity(), BaseQuickAdapter.OnItemClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_workout_replace
    }

    /**
     * Loaded once, on first use in initViews, and shared by the adapter, the current-action lookup
     * and the dialog.
     */
    private val mWorkoutVo: WorkoutVo by lazy {
        WorkoutHelper.getInstance().loadWorkoutVo()
    }

    lateinit var mAdapter: AllReplaceActionsAdapter
    var actionPlayer: ActionPlayer? = null

    override fun initViews() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = AllReplaceActionsAdapter(mWorkoutVo)
        recyclerView.adapter = mAdapter
        // Registers the adapter for this activity's lifecycle events, so it must be a
        // LifecycleObserver.
        lifecycle.addObserver(mAdapter)

        mAdapter.setOnItemClickListener(this)

        val vo = replacingAction
        if(vo != null) {
            // Either map may be null or may lack the id. A null exerciseVo makes showCurrentAction
            // draw nothing, while null frames only skip playback.
            val exerciseVo = mWorkoutVo.exerciseVoMap?.get(vo.actionId)
            val frames = mWorkoutVo.actionFramesMap?.get(vo.actionId)
            showCurrentAction(vo, exerciseVo, frames)
        }
    }

    override fun initToolbar() {
        super.initToolbar()

        supportActionBar?.title = getString(R.string.replace_exercise)
    }


    fun showCurrentAction(vo: ActionListVo, exerciseVo: ExerciseVo?, frames: ActionFrames?) {
        if (exerciseVo == null) {
            return
        }

        tv_current_title.text = exerciseVo.name
        // Unit "s" formats time as a duration; any other unit shows a count, for example time 12
        // gives "x 12".
        tv_current_time.text = if (TextUtils.equals(vo.unit, "s")) {
            TimeUtils.formatSeconds(vo.time)
        } else {
            "x ${vo.time}"
        }

        // A new player is created on each call, even when frames is null and nothing will play.
        actionPlayer = ActionPlayer(
            this, iv_current_exercise, "replace"
        )
        frames?.let {
            actionPlayer?.let { player ->
                player.actionFrames = it
                player.play()

                actionPlayer?.setPaused(false)
            }
        }
    }

    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dialog =
            DialogExerciseInfo.newInstance(
                mWorkoutVo,
                position,
                2,
                false,
                false
            ).apply {
                onReplaceListener =
                    object : DialogExerciseInfo.OnReplaceListener {
                        override fun onReplace(day: Int, actionId: Int, time: Int) {
                            // The !! throws if replacingAction has become null while the dialog
                            // was open. The unit comes from the tapped row, not from the callback.
                            replacingAction!!.apply {
                                this.actionId = actionId
                                this.time = time
                                this.unit =
                                    mAdapter.data[position].unit
                            }
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
            }
        dialog.show(supportFragmentManager, "DialogExerciseInfo")
    }

    override fun onPause() {
        super.onPause()
        actionPlayer?.setPaused(true)
    }

    override fun onResume() {
        super.onResume()
        // Resumes only a player that exists and has not stopped; a null player compares as null,
        // not false.
        if (actionPlayer?.isStopped == false) {
            actionPlayer?.setPaused(false)
        }
    }

    override fun applyStatusBarPadding() {
        toolbar.addStatusBarPadding()
    }
}
