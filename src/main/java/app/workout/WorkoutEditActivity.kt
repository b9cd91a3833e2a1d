/*
 * Shows one workout day's exercise list for editing and saves it back when the bottom button is
 * pressed. onInitViews reads the workout id and day from the intent, loads workoutVo and takes a
 * separate copy of its list as originalActionList. onInitData binds workoutVo to a drag-enabled
 * adapter. Rows can open a replace screen (request 21) or an exercise dialog. The reset menu item
 * reloads the stored original plan. onBackPressed compares workoutVo.dataList with
 * originalActionList and asks before leaving if they differ. saveWorkout returns RESULT_OK, which
 * WorkoutInstructionActivity uses to reload.
 */
package app.workout

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.d0_2
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.lifecycle.helper.utils.ParameterizedTypeImpl
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compat.AppUtils
import app.me.DialogClickListener
import app.task.TaskRunnable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.zaldadex.workout.instruction.adapter.InstructionEditAdapter
import dialog.ExerciseInfoDialog
import settings.AppSettings
import ixbelia.absworkout.abexercises.abs.R

class WorkoutEditActivity : BaseToolbarActivity(), BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    override fun getLayoutId(): Int = R.layout.activity_workout_edit

    /**
     * Both stay -1 when the intent lacks the "workout_id" or "workout_day" extra, and that -1 is
     * what gets passed to the load and save calls.
     */
    private var workoutId: Long = -1L
    private var workoutDay: Int = -1
    private lateinit var workoutVo: WorkoutVo
    /**
     * Baseline for onBackPressed. It is replaced only on load and on reset, and never by saving.
     */
    private lateinit var originalActionList: List<ActionListVo>
    private lateinit var mAdapter: InstructionEditAdapter
    val adapter: InstructionEditAdapter get() = mAdapter
    private val saveBtn: LinearLayout by AppUtils.createLazy(this, R.id.bottom_btn_ly)
    private val recyclerView: RecyclerView by AppUtils.createLazy(this, R.id.recycler_view)


    override fun setupToolbar() {
        super.setupToolbar()
        val actionBar = supportActionBar
        actionBar?.setTitle(getString(2131951865))
    }

    override fun adjustToolbarMargin() {
        d0_2.d0(toolbar)
    }

    override fun onInitViews() {
        workoutId = intent.getLongExtra("workout_id", -1)
        workoutDay = intent.getIntExtra("workout_day", -1)

        workoutVo = d0_2.T(
            AppSettings.getInstance(),
            workoutId,
            workoutDay
        )
        // The list is copied so that edits made to the items in workoutVo.dataList do not also
        // change the baseline that onBackPressed compares against.
        var actionList: List<ActionListVo> = workoutVo.dataList
        // Deep copy through Gson; on failure the list itself is kept
        try {
            val gson = Gson()
            actionList = gson.fromJson(gson.toJson(actionList), ParameterizedTypeImpl(ActionListVo::class.java))
        } catch (e: Throwable) {
        }
        originalActionList = actionList
    }

    override fun onInitData() {
        recyclerView2.layoutManager = LinearLayoutManager(this)

        // The adapter holds workoutVo itself, not a copy, so saveWorkout and onBackPressed read
        // the same list the rows are built from.
        mAdapter = InstructionEditAdapter(workoutVo!!).apply {
            val callback = ItemDragAndSwipeCallback(this)
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(recyclerView2)
            // Because long-press toggling is turned off, a drag starts as soon as the ly_bar
            // handle is touched. Touches elsewhere on a row stay normal clicks.
            enableDragItem(itemTouchHelper , R.id.ly_bar)
            setToggleDragOnLongPress(false)
        }

        recyclerView2.adapter = mAdapter
        lifecycle.addObserver(mAdapter)

        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)

        AppUtils.setDebouncedClickListener(saveBtn) {
            saveWorkout()
        }
    }

    fun saveWorkout(){
        // The current workoutVo.dataList is passed with the same id and day it was loaded with.
        // Order and times are taken exactly as the rows show them.
        d0_2.V(AppSettings.getInstance(), workoutId , workoutDay , workoutVo!!.dataList)

        // WorkoutInstructionActivity reloads its list only when request 20 returns RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_instruction_edit_page, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset_plan -> {
                // The stored original plan becomes the new baseline. A back press right after a
                // reset therefore sees no change and finishes without asking.
                originalActionList =
                    AppSettings.getInstance().getOriginalWorkoutVo(this, workoutId, workoutDay).dataList

                var actionList: List<ActionListVo> = originalActionList
                // Deep copy through Gson; on failure the list itself is kept
                try {
                    val gson = Gson()
                    actionList = gson.fromJson(gson.toJson(actionList), ParameterizedTypeImpl(ActionListVo::class.java))
                } catch (e: Throwable) {
                }
                // The working list is built from a copy, so later edits cannot reach
                // originalActionList.
                workoutVo = workoutVo!!.copy(actionList)
                mAdapter.workoutVo = workoutVo
                mAdapter.setNewData(workoutVo!!.getDataList())
                mAdapter.notifyDataSetChanged()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Drag order counts as a change. For example, an original of [A 30s, B 20s] and a current
        // list of [B 20s, A 30s] differ at index 0, so the dialog is shown. A different length is
        // caught before any index is read.
        if (originalActionList.size != workoutVo!!.dataList.size ||
            originalActionList.indices.any { i ->
                val original = originalActionList[i]
                val current = workoutVo!!.dataList[i]
                !(current.actionId == original.actionId && current.time == original.time)
            }) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(2131952292))
            builder.setPositiveButton(2131951652, DialogClickListener(this, 2))
            builder.setNegativeButton(2131951649, DialogCancelListener(this, 0))
            // A failure to show the dialog is only logged, which leaves the screen open.
            try {
                builder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            finish()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when(view?.id){
            R.id.ly_replace -> {
                // The tapped item is kept in AppUtils.actionList so that onActivityResult can find
                // the same row after ReplaceActionActivity returns.
                AppUtils.actionList = mAdapter.data[position] as ActionListVo
                AppUtils.startActivityForResultWithExtras(this , ReplaceActionActivity::class.java , 21)
            }
        }

    }

    override fun onItemClick(view: BaseQuickAdapter<*, *>, v: View?, position: Int) {
        val dialog = ExerciseInfoDialog.newInstance(workoutVo, position , 1 , false)
        dialog.listener = ActionUpdateListener(this, position)
        dialog.show(supportFragmentManager, "DialogExerciseInfo")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode){
            RESULT_OK -> {
                when(requestCode){
                    21 -> {
                        // The row is found again through the object stored before launching. If
                        // that object is no longer in mAdapter.data, indexOf gives -1.
                        mAdapter.selectedIndex = mAdapter.data.indexOf(AppUtils.actionList!!)
                        mAdapter.notifyItemChanged(mAdapter.data.indexOf(AppUtils.actionList!!))
                        Snackbar.make(recyclerView , "replace success" , Snackbar.LENGTH_LONG).show()
                        recyclerView.postDelayed(TaskRunnable(this, 3) , 3000L )
                    }
                }
            }
        }
    }

}
