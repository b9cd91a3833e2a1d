/*
 * Shows the exercise being replaced (its name, its time or repeat count, and a frame animation)
 * above a list of alternative exercises. onInitData sets up the list adapter first, then fills the
 * header from AppUtils.actionList and the lazily built workout. Tapping a list item opens an
 * exercise info dialog whose callback gets this activity and the tapped position. The animation
 * pauses in onPause and restarts in onResume.
 */
package app.workout

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.d0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylalor.workouthelper.widget.ActionPlayer as FrameAnimator
import app.util.CommonUtils
import app.compat.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.instruction.adapter.AllReplaceActionsAdapter
import dialog.ExerciseInfoDialog
import settings.AppSettings
import ixbelia.absworkout.abexercises.abs.R

class ReplaceActionActivity : BaseToolbarActivity(), BaseQuickAdapter.OnItemClickListener {

    private val recyclerView by AppUtils.createActivityFlow<RecyclerView>(this, R.id.recyclerView)

    private val tvCurrentTitle by AppUtils.createActivityFlow<TextView>(this, R.id.tv_current_title)

    private val tvCurrentTime by AppUtils.createActivityFlow<TextView>(this, R.id.tv_current_time)

    private val ivCurrentExercise by AppUtils.createActivityFlow<ImageView>(this, R.id.iv_current_exercise)

    private val workout by AppUtils.createLazy {
        d0_2.T(AppSettings.getInstance(), 100000, 0)
    }

    private lateinit var mAdapter: AllReplaceActionsAdapter

    private var frameAnimator: FrameAnimator? = null

    override fun getLayoutId() = R.layout.activity_workout_replace

    override fun onInitData() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = AllReplaceActionsAdapter(workout)
        recyclerView.adapter = mAdapter
        // The adapter is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(mAdapter)
        mAdapter.onItemClickListener = this

        // When actionList is null the header stays empty and frameAnimator stays null, so onPause
        // and onResume do nothing.
        val replaceActionId = AppUtils.actionList ?: return
        val replaceExerciseVo = workout.exerciseVoMap?.get(replaceActionId.actionId)
        val replaceFrames = workout.actionFramesMap?.get(replaceActionId.actionId)
        if (replaceExerciseVo == null) return

        tvCurrentTitle.text = replaceExerciseVo.name
        // A unit of "s" formats time as a duration; any other unit shows a count, so time 12
        // becomes "x 12".
        val time = if (TextUtils.equals(replaceActionId.unit, "s")) {
            CommonUtils.formatDuration(replaceActionId.time)
        } else {
            "x ${replaceActionId.time}"
        }
        tvCurrentTime.text = time

        frameAnimator = FrameAnimator(this, ivCurrentExercise, "replace")
        // Without frames the animator exists but is never prepared or unpaused.
        if (replaceFrames != null) {
            frameAnimator?.frames = replaceFrames
            frameAnimator?.prepare()
            frameAnimator?.setPaused(false);
        }
    }

    override fun adjustToolbarMargin() {
        d0_2.d0(toolbar)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        supportActionBar?.setTitle(getString(2131952246))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val wn = ExerciseInfoDialog.newInstance(
            workout,
            position,
            2,
            false
        )
        // The listener is attached before show, so the dialog has it from the start.
        wn.listener = ReplaceActionCallback(this, position)
        wn.show(supportFragmentManager, "DialogExerciseInfo")
    }

    override fun onPause() {
        super.onPause()
        frameAnimator?.setPaused(true)
    }

    override fun onResume() {
        super.onResume()
        // A stopped animator is left paused instead of restarting.
        if (frameAnimator != null && !frameAnimator!!.stopped) {
            frameAnimator?.setPaused(false)
        }
    }
}
