/*
 * Debug screen that steps through one workout's actions one at a time, showing each action's
 * video, gif, name, description and tips. initViews wraps the intent's WorkoutVo in an
 * ActionSession whose provider hands out an id-sorted copy, then loads the starting index. Every
 * load goes through loadAction, which moves the session to that index and redraws the views from
 * it. The next and previous buttons clamp the shared currentIndex before calling it.
 */
package com.zaldadex.workout.priritix

import android.view.View
import android.view.WindowManager
import android.widget.Toast
import session.WorkoutProvider
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ToolbarActivity
import com.zaldadex.workout.priritix.databinding.ActivityDebugActionDetailBinding
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import app.gif.buildGifRequest
import imageoptions.GlideImageOptions
import session.ActionSession
import app.compat.WindowAttributesCompat
import util.AppUtils
import app.util.CommonUtils
import delegate.ViewBindingDelegate as ActivityViewBindingProperty
import ixbelia.absworkout.abexercises.abs.R

class DebugActionDetailActivity : ToolbarActivity() {

    private val binding: ActivityDebugActionDetailBinding by ActivityViewBindingProperty(BindingInflater())

    override fun getLayoutResId(): Int {
        return R.layout.activity_debug_action_detail
    }

    private val mWorkoutVo: WorkoutVo by lazy {
        // Read on first use. The cast throws if the intent carries no workoutVo extra or carries
        // one of another type.
        intent.getSerializableExtra("workoutVo") as WorkoutVo
    }

    /** The shown action's position; the next/previous handlers of app.util.ActionClickListener and
     * app.util.DailyClickListener step it under this name. */
    @JvmField
    var currentIndex: Int = 0
    /**
     * Private alias for currentIndex, so these handlers and the outside next/previous listeners
     * move one shared value.
     */
    private var actionIndex: Int
        get() = currentIndex
        set(value) { currentIndex = value }
    private lateinit var mData: ActionSession

    override fun initViews() {
        try {
            // The window changes run only on API 28 and up. Any exception is printed and the
            // screen still opens.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                val attributes = window.attributes
                WindowAttributesCompat.adjust(attributes)
                val flag_translucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                window.addFlags(flag_translucentStatus)
                window.attributes = attributes
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvBack.setOnClickListener { finish() }

        actionIndex = intent.getIntExtra("actionIndex", 0)

        mData = ActionSession.create(object : WorkoutProvider {
            override fun getWorkoutVo(): WorkoutVo? {
                // Each call builds a new WorkoutVo whose list is an id-sorted copy. The session
                // therefore indexes actions in id order, while mWorkoutVo.dataList keeps the
                // intent's order.
                return WorkoutVo(mWorkoutVo.workoutId,
                    mWorkoutVo.dataList.sortedWith(
                        ActionIdComparator()).toMutableList(),
                    mWorkoutVo.actionFramesMap,
                    mWorkoutVo.exerciseVoMap)
            }

            override fun getProgress(): Int {
                // Integer percent of actions before the current one: index 3 of 12 gives 300 / 12
                // = 25, and index 1 of 3 gives 33.
                return actionIndex * 100 / mWorkoutVo.dataList.size
            }

        })

        loadAction(actionIndex)

        binding.tvNext.setOnClickListener {
            actionIndex += 1
            // Clamps at the last action. With 5 actions, index 4 becomes 5 and is set back to 4,
            // so the same action reloads.
            if (actionIndex >= mWorkoutVo.dataList.size) {
                actionIndex = mWorkoutVo.dataList.size - 1
            }
            loadAction(actionIndex)
        }

        binding.tvPre.setOnClickListener {
            actionIndex -= 1
            if (actionIndex < 0) {
                actionIndex = 0
            }
            loadAction(actionIndex)
        }

        binding.tvFemale.setBackgroundResource(R.drawable.bg_debug_round_icon_selected)
        binding.tvMale.setBackgroundResource(R.drawable.bg_debug_round_icon)

    }

    private fun loadAction(index: Int) {
        // The index is written before updateCurrAction and updateTips run, and every session value
        // below is read only after those calls.
        mData.currActionIndex = index
        mData.updateCurrAction()
        mData.updateTips()

        val session = mData.getCurrActionFrame(false)
        val actionId = session.id
        binding.videoView.stopPlay()
        binding.videoView.playVideo(VideoSpeedHelper.getVideoSpeed(mData.currActionListVo.actionId), actionId)

        val exerciseVo = mWorkoutVo.exerciseVoMap[actionId]
        // When there is no ExerciseVo for the id, the video has already switched, but the name,
        // gif, description and tips keep the previous action's values.
        if (exerciseVo == null) return
        binding.actionNameTv.text = "${actionId}_${exerciseVo.name}"

        buildGifRequest(
            this,
            CommonUtils.getGifPath(actionId),
        ).apply(GlideImageOptions.DEFAULT).into(binding.ivGif)

        binding.tvDetail.text = exerciseVo.introduce

        binding.tvOpenVideo.setOnClickListener {
            binding.actionVideoView.visibility = View.VISIBLE
        }

        // Equipment tips first, then the general tips
        val tips = ArrayList<String>()
        mData.currTipsEqui.forEach { tips.add(it.tips) }
        tips.addAll(mData.currTips)

        // A new adapter and layout manager are set on each load, and the click toast reads from
        // this load's tips list.
        val adapter = TipAdapter(tips)
        binding.tipRecycler.layoutManager = LinearLayoutManager(this)
        binding.tipRecycler.adapter = adapter
        binding.tipRecycler.setHasFixedSize(true)
        adapter.setOnItemClickListener { _, _, position ->
            Toast.makeText(this, tips[position], Toast.LENGTH_SHORT).show()
        }
    }

    /** The workout whose actions are shown, in the intent's order. */
    fun getActionList(): WorkoutVo = mWorkoutVo

    /**
     * Loads the given index without clamping and without changing currentIndex, so a later next or
     * previous press steps from the old value.
     */
    fun showAction(index: Int) = loadAction(index)

    companion object {
        @JvmField
        val delegatedProperties2: Array<kotlin.reflect.KProperty<Any>> = arrayOf()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.instance.release(this)
    }
}
