package app.instruction

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ToolbarHelpers
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.data.vo.DayVo
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ads.AdDialogs
import app.base.SwipeFragment
import app.click.ViewClickDispatcher
import app.log.LogRouter
import app.ui.AppInitializer
import app.ui.ActivityUtils
import app.ui.PlanText
import app.workout2.WorkoutDataLoader
import com.google.android.material.appbar.AppBarLayout
import com.nshmura.recyclertablayout.RecyclerTabLayout
import kotterknife.bindView
import app.adapter.StagePagerAdapter
import app.adapter.StageTabsAdapter
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.ui.activity.StageInfoActivity
import ixbelia.absworkout.abexercises.abs.view.MyViewPager
import strings.StringDecoder

open class StageIndexFragment : SwipeFragment() {

    val viewPager by bindView<MyViewPager>(R.id.viewPager)
    private val recyclerTabLayout by bindView<RecyclerTabLayout>(R.id.recyclerTabLayout)
    private val ivStageBanner by bindView<ImageView>(R.id.ivStageBanner)
    private val tvWorkoutTitle by bindView<TextView>(R.id.tvWorkoutTitle)
    val fatTypeTv by bindView<TextView>(R.id.fatTypeTv)
    private val rlFatTypeTv by bindView<RelativeLayout>(R.id.rlFatTypeTv)
    private val bannerContainer by bindView<View>(R.id.BannerContainer)

    private val stageHeaderGuide by bindView<View>(R.id.stageHeaderGuide)
    private val collapsingLayout by bindView<View>(R.id.collapsingLayout)
    val appBarLayout by lazy { view?.findViewById<AppBarLayout>(R.id.appBarLayout) }

    open val startTime: Long by lazy { 0L }
    private val dayList: List<DayVo> by lazy {
        val context = getActivity() ?: return@lazy emptyList<DayVo>()
        AppInitializer.ensureInitialized(context)
        WorkoutDataLoader.loadDays(context, startTime, false)
    }

    private val titleList: List<String> by lazy {
        val list = ArrayList<String>()
        val count = dayList.size
        for (i in 1..count) {
            val day = dayList[i - 1]
            val title = if (day?.dayList?.size == 0) {
                requireActivity().getString(R.string.stage_rest)
            } else {
                i.toString()
            }
            list.add(title)
        }
        list
    }

    private val adapter by lazy { StagePagerAdapter(childFragmentManager, titleList, startTime) }

    open fun getStageIndex(): Int = 0

    override fun initData() {
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                LogRouter.broadcaster.log("onPageSelected >> $position")
                appBarLayout?.setExpanded(true)

                refreshCurrentPage()
            }

        })
        val tabAdapter = StageTabsAdapter(requireActivity(), startTime, viewPager, titleList)
        recyclerTabLayout.setUpWithAdapter(tabAdapter)

        ivStageBanner.setImageResource(getBannerResId())

        tvWorkoutTitle.setText(PlanText.getPlanTitle(requireActivity(), startTime))

        setStageTitle()
        rlFatTypeTv.setOnClickListener(ViewClickDispatcher(this, 13))

        val start = startTime
        var current = 0
        for (index in 0 until 30) {
            val dayProgress = WorkoutProgressSp.getDayProgress(index, start)
            val pro = dayProgress.progress
            if (pro > 0 || dayProgress.totalActionCount > 0 && dayProgress.saveTime > 0) {
                current = index
            }
        }
        val percent = WorkoutProgressSp.getProgressPercent(current, start)
        if (percent == 100) {
            current += 1
        }

        if (current >= 30) {
            current = 29
        }
        setCurrentTab(current)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        ToolbarHelpers.applyToolbar(rootView.findViewById<Toolbar>(R.id.fakeToolbar))
    }

    open fun getBannerResId(): Int = R.drawable.img_stage_banner_1

    fun setCurrentTab(position: Int) {
        recyclerTabLayout.setCurrentItem(position, true)
    }

    fun refreshCurrentPage() {
        if (!isAdded) return

        val pager = viewPager ?: return
        val page = adapter.fragments[pager.currentItem]
        if (page is DayInstructionFragment) {
            page.refreshProgress()
            val recyclerView = page.rootView?.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView?.scrollToPosition(0)
        } else if (page is RestFragment) {
            val start = page.workoutId
            var current = 0
            for (index in 0 until 30) {
                val dayProgress = WorkoutProgressSp.getDayProgress(index, start)
                val pro = dayProgress.progress
                if (pro > 0 || dayProgress.totalActionCount > 0 && dayProgress.saveTime > 0) {
                    current = index
                }
            }
            val percent = WorkoutProgressSp.getProgressPercent(current, start)
            if (percent == 100) {
                current += 1
            }
            if (current >= 30) {
                current = 29
            }
            page.updateButtons(current)
        }
    }

    open fun setStageTitle() {
        fatTypeTv.setText(getString(R.string.start_workout))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 13) {
            appBarLayout?.postDelayed(ActivityResultRunnable(this, resultCode), 500)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_stage_index

    override fun onStop() {
        super.onStop()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        ActivityUtils.showFragmentMessage(
            this,
            StringDecoder.decode("", ""),
            "stage ${getStageIndex() + 1}"
        )
    }

    override fun onEvent(event: String, vararg args: Any) {
        if (event == StringDecoder.decode("", "")) {
            val startTime = args[0] as Long
            if (startTime == this.startTime && WorkoutProgressSp.getOverallPercent(
                    this.startTime
                ) != 100.0
            ) {
                var currentDay = 0
                val start: Long = this.startTime
                for (i in 0..29) {
                    val dayProgress = WorkoutProgressSp.getDayProgress(i, start)
                    val pro = dayProgress.progress
                    if (pro > 0 || dayProgress.totalActionCount > 0 && dayProgress.saveTime > 0) {
                        currentDay = i
                    }
                }
                val percent = WorkoutProgressSp.getProgressPercent(currentDay, start)
                if (percent == 100) {
                    currentDay += 1
                }

                if (currentDay >= 30) {
                    currentDay = 29
                }
                setCurrentTab(currentDay)
            }
        }
    }

    override fun listEvents(): Array<String> {
        val REFRESH_PROGRESS = StringDecoder.decode("", "")
        return arrayOf(REFRESH_PROGRESS)
    }

    internal class ActivityResultRunnable(
        private val fragment: StageIndexFragment,
        private val resultCode: Int
    ) : Runnable {

        override fun run() {
            if (fragment.isAdded) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    fragment.getActivity()?.finish()
                }
            }
        }
    }

    class StageStartListener(val fragment: StageIndexFragment) : AdDialogs.ChoiceListener {
        override fun onChoice(onClick: Boolean) {
            if (!onClick) {
                val intent = Intent(fragment.requireActivity(), StageInfoActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), fragment.getStageIndex())
                fragment.startActivityForResult(intent, 13)
                fragment.requireActivity().overridePendingTransition(0, 0)
            }
        }

        override fun onRetry() {
            if (fragment.isAdded) {
                val intent = Intent(fragment.requireActivity(), StageInfoActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), fragment.getStageIndex())
                fragment.startActivityForResult(intent, 13)
                fragment.requireActivity().overridePendingTransition(0, 0)
            }
        }

    }


    companion object {
        /** The delegated properties as the Java dispatchers (androidx.activity.d_2, ActivityResultRunnable) name them. */
        @JvmField
        val delegates: Array<kotlin.reflect.KProperty<Any>> = arrayOf()
    }
}
