package app.instruction

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.d0_2
import app.base.ActivityFragment
import app.base.SwipeFragment
import app.listeners.StageNavClickListener
import app.compat.AppUtils
import com.zaldadex.workout.framework.data.WorkoutSp
import me.yokeyword.fragmentation.SupportHelper
import ixbelia.absworkout.abexercises.abs.R
import strings.StringDecoder
import config.ActionConfig

class WorkoutActivity : ActivityFragment() {
    companion object {
        const val TAB_SECOND = 1
        const val TAB_THIRD = 2
        const val REQUEST_CHOOSE_STAGE = 22
    }

    private val stageNames by AppUtils.createLazy { arrayOf(getString(R.string.english_stage_name1_1), getString(R.string.english_stage_name2_1), getString(R.string.english_stage_name3_1)) }

    val stageFragments = arrayOfNulls<SwipeFragment>(3)
    var currentStage = -1
    private val stageNavLayout: LinearLayout by AppUtils.createIconFlow(R.id.stageNavLayout, this)
    private val stageTitleView: TextView by AppUtils.createIconFlow(R.id.tvStageTitle, this)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_training
    }

    override fun initData() {
        val mainFragment = SupportHelper.findFragment(childFragmentManager, StageOneFragment::class.java)

        if (mainFragment == null) {
            stageFragments[0] = StageOneFragment()
            stageFragments[TAB_SECOND] = StageTwoFragment()
            stageFragments[TAB_THIRD] = StageThreeFragment()

            commitTasks(R.id.fragment_container, 0, stageFragments[0]!!, stageFragments[TAB_SECOND]!!, stageFragments[TAB_THIRD]!!)
        } else {
            stageFragments[0] = mainFragment
            stageFragments[TAB_SECOND] = SupportHelper.findFragment(childFragmentManager, StageTwoFragment::class.java)
            stageFragments[TAB_THIRD] = SupportHelper.findFragment(childFragmentManager, StageThreeFragment::class.java)
        }

        // init page
        showStage(WorkoutSp.getCurrentStage())

        stageNavLayout.setOnClickListener(StageNavClickListener(this, 12))
    }

    override fun setupToolbar() {
        super.setupToolbar()
        d0_2.e0(stageNavLayout, true)
        toolbar?.inflateMenu(R.menu.menu_home_trainning_1)
        toolbar?.setOnMenuItemClickListener(MoreMenuClickListener(this))
    }

    fun showStage(stageId: Int) {

        stageTitleView.text = stageNames[stageId]

        if (stageId == currentStage) {
            return
        }

        (stageFragments[stageId] as StageIndexFragment).let {
            it.appBarLayout?.setExpanded(true)
            it.refreshCurrentPage()
        }

        // Queue a transaction that shows the selected stage fragment
        mDelegate.showHideFragment(stageFragments[stageId]!!, null)
        currentStage = stageId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            REQUEST_CHOOSE_STAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    showStage(WorkoutSp.getCurrentStage())
                }
            }

        }
    }

    override fun onEvent(event: String, vararg params: Any) {
        when (event) {

            StringDecoder.decode("", "") -> {
                val day = params[0] as Long
                val position = params[1] as Int
                val stage = ActionConfig.getStageIndex(day)

                showStage(stage)
                (stageFragments[stage] as StageIndexFragment).setCurrentTab(position)
            }

        }
    }

    override fun listEvents() = arrayOf(
        StringDecoder.decode("", "")
    )
}
