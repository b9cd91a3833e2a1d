/*
 * Runs the first-run guide. initData runs two signature-slice checks, may load and show an ad,
 * marks setup as complete and the app as no longer first-opened, then builds a three-page
 * ViewPager from the goal, level and body-fat fragments. The public fields currentPage and
 * canProceed hold the guide's state. updateButton sets the label's text, background and canProceed
 * from a page index. onBackPressed steps currentPage down and moves the pager to it, leaving the
 * activity only from page 0.
 */
package ixbelia.absworkout.abexercises.abs.ui.activity

import app.ui.click.SwitchClickListener
import adapter.GuidePagerAdapter
import adevents.AdShowCallback
import app.ads.AdConfigManager
import androidx.activity.ComponentActivity
import androidx.activity.d0_2
import androidx.fragment.app.Fragment
import app.base.ToolbarActivity
import callbacks.GuidePageChangeListener
import app.click.ClickDispatchListener
import app.binding.ViewPagerGuideBinding
import app.bodyfat.guide.BodyFatGuideFragment
import app.bodyfat.guide.GoalGuideFragment
import app.bodyfat.guide.LevelGuideFragment
import indicator.FlagSyncListener
import java.util.Arrays
import prefs.AppSp
import user.SetupSp
import user.SplashConfig
import verification.IntegrityChecker
import ixbelia.absworkout.abexercises.abs.R
import delegate.ViewBindingDelegate

class NewUserGuideActivity : ToolbarActivity() {

    override fun initData() {
        // 每个类都做一次校验，确保不被破解
        try {
            // 1111 to 1142 is 31 characters, matching the expected length; an out-of-range
            // substring is caught and leads to fail().
            val signature = IntegrityChecker.getSignature(this).substring(1111, 1142)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "1937189bc37db98fedf6a393a7a15c7".toByteArray(Charsets.UTF_8)
            // 随机比对前半部分或比对全部字节
            if (System.currentTimeMillis() % 2 == 0L) {
                // actual.size / 2 is 15, and indices 0 through end inclusive are compared.
                val end = IntegrityChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                while (index <= end) {
                    if (actual[index] != expected[index]) {
                        IntegrityChecker.fail()
                    }
                    index++
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        try {
            // This slice overlaps the first by 18 characters (1124 to 1141), and those characters
            // agree between the two expected strings.
            val signature = IntegrityChecker.getSignature(this).substring(1124, 1155)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "98fedf6a393a7a15c74e680d766744b".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = IntegrityChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                while (index <= end) {
                    if (actual[index] != expected[index]) {
                        IntegrityChecker.fail()
                    }
                    index++
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }

        // The ad is requested only when the user is not ad-free and the ad config is enabled.
        if (!SplashConfig.isAdFree(this) && AdConfigManager.getInstance().isAdEnabled()) {
            AdConfigManager.getInstance().loadAndShowAd(this, AdShowCallback(3))
        }

        // Both flags are written each time initData runs, before the pager is built.
        SetupSp.hasCompletedSetup = true
        AppSp.isFirstOpen = false
        d0_2.m0(this)
        d0_2.c0(this)
        d0_2.d0(binding.icon)

        initPager()
    }

    private fun initPager() {
        with(binding) {
            val listener = GuidePageChangeListener(this, this@NewUserGuideActivity)
            // With three pages, keeping two offscreen on each side keeps every fragment alive from
            // any position.
            pager.offscreenPageLimit = 2
            pager.adapter = pagerAdapter
            pager.addOnPageChangeListener(listener)
            pager.setScanScroll(false)
            // 页面指示器跟随 ViewPager 切换
            flagView.viewPager = pager
            // A second page-change listener keeps flagView's selection in step with the pager.
            pager.addOnPageChangeListener(FlagSyncListener(flagView))
            flagView.select(0)
        }
        // currentPage is 0 here unless it was set earlier, so the first page's button state is
        // applied.
        updateButton(currentPage)

        binding.label.setOnClickListener(ClickDispatchListener(this, 8))
        binding.icon.setOnClickListener(SwitchClickListener(this, 5))
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_user_guide
    }

    /**
     * The order matters: updateButton expects the GoalGuideFragment at index 0. The lazy list is
     * shared with pagerAdapter, so both use the same fragment instances.
     */
    val guideSteps: List<Fragment> by lazy {
        listOf(GoalGuideFragment(), LevelGuideFragment(), BodyFatGuideFragment())
    }

    /**
     * Stays true until updateButton finds page 0 with no selection made.
     */
    @JvmField
    var canProceed: Boolean = true

    private val pagerAdapter: GuidePagerAdapter by lazy {
        GuidePagerAdapter(supportFragmentManager, guideSteps)
    }

    val binding: ViewPagerGuideBinding by ViewBindingDelegate { activity: ComponentActivity ->
        ViewPagerGuideBinding.bind(d0_2.u(activity))
    }

    /**
     * 根据当前页更新按钮状态
     */
    fun updateButton(i: Int) {
        val btn = binding.label
        // Page 0 depends on whether a goal is selected; for example, with none selected the label
        // turns grey and canProceed becomes false. Pages 1 and 2 always enable the button, index 3
        // shows the do_action label, and any other value leaves the button unchanged.
        when (i) {
            0 -> {
                btn.text = getString(R.string.next)
                val fragment = guideSteps[0]
                // If index 0 is not a GoalGuideFragment, only the text is set and canProceed keeps
                // its previous value.
                if (fragment is GoalGuideFragment) {
                    if (!fragment.selectionMade) {
                        btn.setBackgroundResource(R.drawable.bg_round_solid_eee_r_25)
                        canProceed = false
                    } else {
                        btn.setBackgroundResource(R.drawable.bg_do_action_round_btn_ripple)
                        canProceed = true
                    }
                }
            }

            1,2 -> {
                btn.setBackgroundResource(R.drawable.bg_do_action_round_btn_ripple)
                btn.text = getString(R.string.next)
                canProceed = true
            }

            3 -> {
                btn.setBackgroundResource(R.drawable.bg_do_action_round_btn_ripple)
                btn.text = getString(R.string.do_action)
                canProceed = true
            }
        }
    }

    /**
     * Read by initPager and onBackPressed; nothing in this class sets it except the decrement on
     * back.
     */
    @JvmField
    var currentPage = 0

    override fun onBackPressed() {
        // Example: at page 2, back moves to page 1 and sets the pager there; at page 0, the normal
        // back behaviour runs.
        if (currentPage > 0) {
            currentPage--
            if (currentPage >= 0) {
                binding.pager.currentItem = currentPage
            }
        } else {
            super.onBackPressed()
        }
    }
}
