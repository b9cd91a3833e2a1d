/*
 * Shows a read-only overview of one workout day: a collapsing header, a header row with the
 * difficulty, and a list of exercises. onInitViews reads the id and day from the intent and loads
 * workoutVo. onInitData builds the lazily created adapter and header from those values. The start
 * button opens the exercise flow for the same id and day. The edit menu item opens
 * WorkoutEditActivity with request 20, and a RESULT_OK reply reloads workoutVo into the adapter.
 */
package app.workout

import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.d0_2
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.recyclerview.widget.LinearLayoutManager
import app.compat.AppUtils
import app.compat.TitleRunnable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.instruction.adapter.InstructionAdapter
import dialog.ExerciseInfoDialog
import config.ActionConfig
import java.io.File
import model.WorkoutHeaderInfo
import ixbelia.absworkout.abexercises.abs.router.AppRouter as instructionRouter
import settings.AppSettings
import ixbelia.absworkout.abexercises.abs.R

class WorkoutInstructionActivity : BaseToolbarActivity(), BaseQuickAdapter.OnItemClickListener {

    override fun getLayoutId(): Int = R.layout.activity_workout_instruction

    private val startBtn: LinearLayout by AppUtils.createLazy(this, R.id.bottom_btn_ly)
    private var workoutId: Long = -1
    private var workoutDay: Int = -1
    private lateinit var workoutVo: WorkoutVo

    /**
     * The lazy value reads workoutId and workoutDay on first access. That access happens in
     * onInitData, so onInitViews must already have set them, or the header would be built with -1.
     */
    private val infoProvider: WorkoutHeaderInfo? by lazy {
        WorkoutHeaderInfo().apply {
            this.workoutId = this@WorkoutInstructionActivity.workoutId; this.dayIndex = this@WorkoutInstructionActivity.workoutDay; this.capeBlurValue = 0; this.backgroundBlurValue = 0
            this.background = "android.resource://${packageName}${File.separator}2131231389"
            // The day label is one-based: a workoutDay of 0 gives a label containing 1.
            this.dayName = "第 ${this@WorkoutInstructionActivity.workoutDay + 1} 天"; this.difficulty = "初级"
        }
    }

    /**
     * Built on first use from the lateinit workoutVo, so it must not be touched before onInitViews
     * assigns it.
     */
    private val instructionAdapter: InstructionAdapter by lazy { InstructionAdapter(workoutVo) }

    override fun onInitViews() {
        workoutId = intent.getLongExtra("workout_id", -1)
        workoutDay = intent.getIntExtra("workout_day", -1)
        workoutVo = d0_2.R(AppSettings.getInstance(), workoutId, workoutDay)
    }

    override fun onInitData() {
        recyclerView2.layoutManager = LinearLayoutManager(this)
        recyclerView2.adapter = instructionAdapter
        lifecycle.addObserver(instructionAdapter)
        instructionAdapter.setOnItemClickListener(this)
        infoProvider?.let { provider ->
            collapsingToolbar.setContentScrimColor(resources.getColor(R.color.colorPrimary))
            d0_2.d0(backIconPlaceholder)
            headerContent.text = provider.content; headerTitle2.text = provider.dayName
            headerTitle2.post(TitleRunnable(this, 4))
            try {
                // The provider above always sets background, so the cover is loaded through
                // ActionConfig. Any loading error is only logged.
                if (!TextUtils.isEmpty(provider.background)) ActionConfig.load(this@WorkoutInstructionActivity, provider.background).into(headerCover)
                else {
                    Glide.with(this@WorkoutInstructionActivity).asBitmap().load(R.drawable.instruction_bg).format(DecodeFormat.PREFER_ARGB_8888).into(headerCover)
                    if (!TextUtils.isEmpty(null)) ActionConfig.load(this@WorkoutInstructionActivity, null).into(headerIcon) else headerIcon.visibility = View.INVISIBLE
                }
            } catch (e: Throwable) { e.printStackTrace() }
            appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this, provider))
        }

        layoutInflater.inflate(R.layout.instruction_recycler_header, recyclerView2.parent as ViewGroup, false).apply {
            instructionAdapter.addHeaderView(this)
            // Nothing is appended before difficulty, so no separator is added. A difficulty of "X"
            // gives the text "X", and an empty one leaves the header blank.
            findViewById<TextView>(R.id.recycler_header_tv).text = buildString {
                infoProvider?.let { p ->
                    if (!p.difficulty.isNullOrEmpty()) append("").append(if (isNotEmpty()) " • " else "").append(p.difficulty)
                }
            }
        }

        AppUtils.setDebouncedClickListener(startBtn) {
            // The intent carries the same id and day this screen was opened with.
            startActivity(instructionRouter.getExerciseIntent(this, workoutId, workoutDay))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a save in WorkoutEditActivity returns RESULT_OK for request 20. Backing out leaves
        // the list as it is.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            workoutVo = d0_2.R(AppSettings.getInstance(), workoutId, workoutDay)
            // The adapter's workoutVo is replaced as well as its rows, so item clicks and rows use
            // the reloaded plan.
            instructionAdapter.let { a -> a.workoutVo = workoutVo; a.setNewData(workoutVo.dataList); a.notifyDataSetChanged() }
        }
    }

    /** The toolbar's "Edit plan" item (action_edit_plan) comes from this screen's own menu resource. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean { menuInflater.inflate(R.menu.menu_workout_instruction, menu); return true }
    /**
     * Unlike the edit screen, the dialog gets no listener here, so nothing on this screen is
     * updated from it.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) = ExerciseInfoDialog.newInstance(workoutVo, position, 0, true).show(supportFragmentManager, "DialogExerciseInfo")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The id and day are passed as extras so the edit screen loads the same plan. Request 20
        // is the code that onActivityResult checks.
        if (item.itemId == R.id.action_edit_plan) AppUtils.startActivityForResultWithExtras(this, WorkoutEditActivity::class.java, 20, Pair("workout_id", workoutId), Pair("workout_day", workoutDay))
        return super.onOptionsItemSelected(item)
    }
}
