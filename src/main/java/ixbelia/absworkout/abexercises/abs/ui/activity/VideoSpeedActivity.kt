package ixbelia.absworkout.abexercises.abs.ui.activity

import app.action.BaseActionFragment
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.d0_2
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import anim.AlphaUpdateListener
import anim.FadeUpdateListener
import app.base.ToolbarActivity
import app.click.ViewClickDispatcher
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import config.ActionConfig
import strings.StringDecoder
import delegate.ViewBindingDelegate as BindingDelegate
import uiutil.DisplayUtils
import app.ui.picker.FeedbackClickListener
import listener.AppConfig
import listener.ExerciseFragment
import listener.SlideOutListener
import app.language.LocaleHolder
import ixbelia.absworkout.abexercises.abs.R
import task.SpeedPickerTask
import theme.ThemeUtils
import app.ui.ActivityUtils

class VideoSpeedActivity : ToolbarActivity() {

    private val STATE_INITIAL = 1
    private val STATE_DONE = 2

    /**
     * 界面状态：0 为显示中，STATE_INITIAL 为正在退出，STATE_DONE 为可直接关闭。
     */
    private var state = 0

    val startPosition by lazy {
        intent.getIntExtra(
            StringDecoder.decode("", ""),
            0
        )
    }

    private val portraitVisibility = LinkedHashMap<Int, Int>()

    private val subPageVisibility = LinkedHashMap<Int, Int>()

    @JvmField var speed = 1.0f

    private val showNav by lazy {
        intent.getBooleanExtra(StringDecoder.decode("", ""), false)
    }

    companion object {

        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        @JvmField val TAG = StringDecoder.decode("", "")

        fun restoreVisibility(map: LinkedHashMap<Int, Int>, layout: ConstraintLayout) {
            for (entry in map.entries) {
                val resId = entry.key
                val visibility = entry.value
                try {
                    val view = layout.findViewById<View>(resId)
                    view.visibility = visibility
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        fun saveVisibility(map: LinkedHashMap<Int, Int>, layout: ConstraintLayout) {
            for (viewIndex in 0 until layout.childCount) {
                val view = layout.getChildAt(viewIndex)
                map[view.id] = view.visibility
            }
        }

        fun start(
            baseActionFragment: BaseActionFragment,
            requestCode: Int,
            startPosition: Int,
            fromOutside: Boolean,
            orientation: Long
        ) {
            if (!baseActionFragment.isAdded) {
                return
            }
            val intent = Intent(baseActionFragment.activity, VideoSpeedActivity::class.java).apply {

                putExtra(StringDecoder.decode("", ""), startPosition)
                putExtra(StringDecoder.decode("", ""), orientation)
                putExtra(StringDecoder.decode("", ""), fromOutside)
            }
            baseActionFragment.startActivityForResult(intent, requestCode, null)
            baseActionFragment.activity?.overridePendingTransition(0, 0)

        }
    }

    override fun getLayoutResId() = R.layout.activity_video_speed

    val binding by BindingDelegate(BindingInflater())

    override fun initData() {
        ThemeUtils.apply(this)
        DisplayUtils.apply(this)
        ActivityUtils.applyWindowFlag(true, this)
        ActivityUtils.applyWindowStyle(this)
        d0_2.m0(this)

        speed = VideoSpeedHelper.getSpeed(startPosition)
        val valueAnimator = ValueAnimator.ofInt(0, 127)
        valueAnimator.duration = 300L
        valueAnimator.addUpdateListener(AlphaUpdateListener(this, 1))
        valueAnimator.start()

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.header.root.y = ActionConfig.getScreenHeight(
                this
            ).toFloat()
            binding.header.root.visibility = View.VISIBLE
            binding.header.root.animate().translationY(0f).setDuration(
                300L
            ).start()

        } else {
            binding.header.root.x = resources.displayMetrics.widthPixels.toFloat()
            binding.header.root.visibility = View.VISIBLE
            binding.header.root.animate().translationX(0f).setDuration(
                300L
            ).start()
        }

        binding.header.root.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.header.root.clipToOutline = true

        binding.header.actionVideo.playWithSpeed(speed, startPosition)

        binding.header.speedPicker.apply {
            val speedArray = floatArrayOf(
                0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f,
                1.1f, 1.2f, 1.3f, 1.4f, 1.5f
            )
            setOnValueChangedListener(AppConfig(this@VideoSpeedActivity, speedArray))

            Handler(Looper.getMainLooper()).post(SpeedPickerTask(3, speedArray, this@VideoSpeedActivity))
        }
        binding.header.tvTitle.text = getString(2131951883)
        binding.header.btnCancel.setOnClickListener(FeedbackClickListener(this, 5))
        binding.header.btnSave.setOnClickListener(ViewClickDispatcher(this, 10))
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        if (state == STATE_DONE) {
            super.onBackPressed()
        } else if (state == 0) {
            state = STATE_INITIAL
            val valueAnimator = ValueAnimator.ofInt(127, 0)
            valueAnimator.duration = 300L
            valueAnimator.addUpdateListener(FadeUpdateListener(this, 2))
            valueAnimator.start()

            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                binding.header.root.animate().translationY(ActionConfig.getScreenHeight(this).toFloat())
                    .setDuration(300L)
                    .setListener(ExerciseFragment(this))
                    .start()
            } else {
                binding.header.root.animate().translationX(resources.displayMetrics.widthPixels.toFloat())
                    .setDuration(300L)
                    .setListener(SlideOutListener(this)).start()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        resources.configuration.orientation = newConfig.orientation
        resources.configuration.locale = LocaleHolder.locale
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        super.onConfigurationChanged(newConfig)
        saveVisibility(
            portraitVisibility, binding.root
        )
        val mConstraintSet = ConstraintSet()
        mConstraintSet.clone(this, R.layout.activity_video_speed)
        mConstraintSet.applyTo(binding.root)
        restoreVisibility(
            portraitVisibility, binding.root
        )

        saveVisibility(
            subPageVisibility, binding.header.root
        )
        val mSubConstraintSet = ConstraintSet()
        mSubConstraintSet.clone(this, R.layout.activity_video_speed_sub_page)
        mSubConstraintSet.applyTo(binding.header.root)
        restoreVisibility(
            subPageVisibility, binding.header.root
        )

        try {
            binding.header.actionVideo.post(m_2(this, 6))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        binding.header.actionVideo.release()
    }

    override fun onResume() {
        super.onResume()
        binding.header.actionVideo.resume()
    }

    override fun onStop() {
        super.onStop()
        binding.header.actionVideo.stop()
    }

}
