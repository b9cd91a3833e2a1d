/*
 * Lets the user edit one workout day's exercise list by dragging entries into a new order,
 * replacing an entry on a separate screen, changing an entry's time in a dialog, or resetting the
 * plan, and then saving it. readIntentExtras loads the editable WorkoutVo and keeps a Gson deep
 * copy as the baseline, and initViews builds the drag-enabled adapter from that WorkoutVo, so it
 * must run after readIntentExtras. InstructionCache shares the current workout and the entry being
 * replaced with other screens. Saving writes workoutVo.dataList through WorkoutHelper and returns
 * RESULT_OK. Back press compares the list against the baseline and asks before leaving if anything
 * changed.
 */
package com.zaldadex.workout.instruction.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindview.ActivityViewFinder
import bindview.ViewBinders
import cache.InstructionCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.zaldadex.workout.instruction.adapter.InstructionEditAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import androidx.lifecycle.helper.utils.ParameterizedTypeImpl
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import exerciseinfo.ExerciseInfoDialog
import kotlinx.android.synthetic.main.activity_workout_edit.*
import navigation.ActivityLauncher
import ixbelia.absworkout.abexercises.abs.R
import statusbar.StatusBarUtils
import viewclick.setThrottleClickListener
import workouthelper.WorkoutHelper
import workoutext.getEditWorkoutVo
import workoutext.saveActionList

class WorkoutEditActivity : BaseInstructionActivity(), BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {
    private val saveBtn: LinearLayout by ViewBinders.bind(R.id.bottom_btn_ly, ActivityViewFinder.INSTANCE)

    /**
     * Assigned in initViews; every click, reset and result handler below reads it, so none of them
     * may run before initViews.
     */
    lateinit var mAdapter: InstructionEditAdapter

    // Cache
    lateinit var originalActionList: List<ActionListVo>

    // Intent data
    var workoutId: Long = -1
    /**
     * Both default to -1 when the launching intent lacks the extra; they are passed unchanged to
     * WorkoutHelper on load, reset and save.
     */
    var workoutDay: Int = -1
    lateinit var workoutVo: WorkoutVo

    override fun initStatusBar() {
        StatusBarUtils.adjustToolbar(getToolbar())
    }

    override fun readIntentExtras() {
        workoutId = intent.getLongExtra("workout_id", -1)
        workoutDay = intent.getIntExtra("workout_day", -1)
        workoutVo = WorkoutHelper.getInstance().getEditWorkoutVo(workoutId, workoutDay)
        InstructionCache.currentWorkoutVo = workoutVo
        // deep copy through Gson so that edits don't touch the kept original
        originalActionList = try {
            val gson = Gson()
            gson.fromJson<List<ActionListVo>>(gson.toJson(workoutVo.dataList), ParameterizedTypeImpl(
                ActionListVo::class.java)
            )
        } catch (e: Exception) {
            workoutVo.dataList
        }
    }

    override fun getLayoutId() = R.layout.activity_workout_edit

    override fun initViews() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        getRecyclerView().layoutManager = layoutManager
        mAdapter = InstructionEditAdapter(workoutVo)
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(mAdapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(getRecyclerView())
        // Dragging starts only from the ly_bar child view of a row, and the next line stops a long
        // press from starting a drag as well.
        mAdapter.enableDragItem(itemTouchHelper, R.id.ly_bar)
        mAdapter.setToggleDragOnLongPress(false)
        getRecyclerView().adapter = mAdapter
        // The adapter is a lifecycle observer, so it receives this activity's lifecycle events.
        lifecycle.addObserver(mAdapter)
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
        saveBtn.setThrottleClickListener { saveAndFinish() }
    }

    override fun initToolbar() {
        super.initToolbar()
        supportActionBar?.title = getString(R.string.edit_plan)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_instruction_edit_page, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_reset_plan) {
            val newVo: WorkoutVo = WorkoutHelper.getInstance().getOriginalWorkoutVo(
                this, workoutId, workoutDay
            )
            val actionListVos: List<ActionListVo> = newVo.dataList
            // The reset defaults become the new baseline, so backing out right after a reset with
            // no further edits closes without the save prompt.
            originalActionList = actionListVos
            val copiedActionList: List<ActionListVo> = try {
                val gson = Gson()
                gson.fromJson<List<ActionListVo>>(
                    gson.toJson(actionListVos),
                    ParameterizedTypeImpl(ActionListVo::class.java)
                )
            } catch (e: Exception) {
                actionListVos
            }
            // The working WorkoutVo gets a separate copy of the reset list, so later edits do not
            // alter the objects now held in originalActionList.
            workoutVo = workoutVo.copy(copiedActionList)
            InstructionCache.currentWorkoutVo = workoutVo
            mAdapter.setVo(workoutVo)
            mAdapter.notifyDataSetChanged()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (view?.id) {
            R.id.ly_replace -> {
                // The tapped entry is handed to the replace screen through the cache, and
                // onActivityResult looks for that same object afterwards; request code 21 ties the
                // two together.
                val actionListVo: ActionListVo = mAdapter.data[position] as ActionListVo
                InstructionCache.replaceActionVo = actionListVo
                ActivityLauncher.startForResult(
                    this,
                    WorkoutReplaceActivity::class.java,
                    21,
                    arrayOf()
                )
            }
        }
    }

    /**
     * Persists the current list under the same id and day it was loaded with, and RESULT_OK tells
     * the caller to reload.
     */
    fun saveAndFinish() {
        WorkoutHelper.getInstance().saveActionList(
            workoutId,
            workoutDay,
            workoutVo.dataList
        )
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The success snackbar and the delayed reset run on every OK result for code 21, even when
        // the cached entry is null and nothing was highlighted.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            // The entry sent to the replace screen is looked up by identity/equality in the
            // current list. If the cache was cleared, the highlight is skipped. If the
            // entry is no longer in the list, indexOf gives -1.
            val replacedVo = InstructionCache.replaceActionVo
            if (replacedVo != null) {
                mAdapter.replacePosition = mAdapter.data.indexOf(
                    replacedVo
                )
                mAdapter.notifyItemChanged(
                    mAdapter.data.indexOf(
                        replacedVo
                    )
                )
            }
            Snackbar.make(
                recycler_view,
                "replace success",
                Snackbar.LENGTH_LONG
            ).show()
            // After 3000 ms the highlight is cleared by setting replacePosition back to -1 and
            // redrawing every row.
            recycler_view.postDelayed({
                mAdapter.replacePosition = -1
                mAdapter.notifyDataSetChanged()
            }, 3000)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The listener writes the new time into the row that was tapped, using the position
        // captured when the dialog opened.
        val fragment = ExerciseInfoDialog.newInstance(workoutVo, position, 1, false, false)
        fragment.onTimeChangedListener = object : ExerciseInfoDialog.OnTimeChangedListener {
            override fun onTimeChanged(actionId: Int, isDoublePose: Int, time: Int) {
                (mAdapter.data[position] as ActionListVo).time = time
                mAdapter.notifyItemChanged(position)
            }
        }
        fragment.show(supportFragmentManager, "DialogExerciseInfo")
    }

    override fun onBackPressed() {
        var isChanged = false
        // Only the size and, index by index, actionId and time are compared, so a drag counts as a
        // change: baseline [A 30, B 20] against current [B 20, A 30] differs in actionId at index
        // 0.
        if (originalActionList.size != workoutVo.dataList.size) {
            isChanged = true
        } else {
            for (i in originalActionList.indices) {
                val originalActionListVo =
                    originalActionList[i]
                val newActionListVo = workoutVo.dataList[i]

                if (newActionListVo.actionId != originalActionListVo.actionId
                    || newActionListVo.time != originalActionListVo.time
                ) {
                    isChanged = true
                    break
                }
            }
        }
        if (isChanged) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.save_changes))
                .setPositiveButton(R.string.action_ok) { _, _ ->
                    saveAndFinish()
                }
                .setNegativeButton(R.string.action_cancel) { _, _ -> finish() }
            // If showing the dialog throws, the stack trace is printed and the activity stays open
            // with nothing saved.
            try {
                builder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            finish()
        }
    }

}
