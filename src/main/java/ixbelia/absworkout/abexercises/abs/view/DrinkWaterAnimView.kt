/*
 * Shows a water level in two ways. updateWaterProgress loads the Lottie wave, sets its frame and
 * moves the wave and the level text by changing their ConstraintLayout vertical biases.
 * startWaterAnimation stores a listener, sets a Lottie flag by reflection, plays the wave at 1.5x
 * speed and animates an integer from one level's progress to the next. It passes the frames and
 * events to WaterLevelUpdateListener and WaterAnimatorListener.
 */
package ixbelia.absworkout.abexercises.abs.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import strings.StringDecoder
import com.airbnb.lottie.LottieAnimationView
import waterlevel.WaterLevelUtils
import ixbelia.absworkout.abexercises.abs.R
import wateranim.DrinkWaterAnimListener
import wateranim.WaterLevelUpdateListener
import wateranim.WaterAnimatorListener

class DrinkWaterAnimView : FrameLayout {
    var listener: DrinkWaterAnimListener? = null
    /**
     * Maps ids to views already found by findCachedView; nothing here removes an entry, so a
     * cached view stays for this instance's lifetime.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    companion object {
        const val DEFAULT_LEVEL = 0

        @JvmStatic
        fun startWaterAnimation(view: DrinkWaterAnimView, listener: DrinkWaterAnimListener?, level: Int, maxLevel: Int) {
            try {
                view.listener = listener
                // Every step below expects a LottieAnimationView with id water_wave_loading; a
                // missing view or wrong type throws, and the catch only prints the trace.
                view.setEnableAnimate(view.findCachedView(R.id.water_wave_loading) as LottieAnimationView)
                (view.findCachedView(R.id.water_wave_loading) as LottieAnimationView).setSpeed(1.5f)
                (view.findCachedView(R.id.water_wave_loading) as LottieAnimationView).playAnimation()

                // Runs from the progress for level to the one for level+1, so one call animates
                // exactly one step up, starting after 100 ms and lasting 900 ms.
                val animator = ValueAnimator.ofInt(WaterLevelUtils.progressOf(level,maxLevel).toInt(),
                    WaterLevelUtils.progressOf(level+1,maxLevel).toInt())
                animator.duration = 900
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener(WaterLevelUpdateListener(view))
                animator.addListener(WaterAnimatorListener(view))
                animator.startDelay = 100
                animator.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Sets a private flag inside the Lottie view through reflection
    private fun setEnableAnimate(lottieAnimationView: LottieAnimationView) {
        // Reads a field of the Lottie view whose name is decoded at runtime, then sets a field of
        // that value to true; any failure is printed and the method returns without effect.
        try {
            val outerField = lottieAnimationView.javaClass.getDeclaredField(StringDecoder.decode("Bm8idDhlBnJRd1FiWmU=","kducIbny"))
            outerField.isAccessible = true
            val outerValue = outerField.get(lottieAnimationView) as Any
            try {
                val flagField =
                    outerValue.javaClass.getDeclaredField(StringDecoder.decode("BXlHdAptEW4YbQx0XW8Nc3NuI2IOZWQ=","BviSNBK0"))
                flagField.isAccessible = true
                flagField.set(outerValue, true)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only this XML constructor exists; the layout is inflated straight into this view, and every
     * id findCachedView looks up comes from it.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_drink_water_anim, this)
    }

    fun updateWaterProgress(level: Int, maxLevel: Int) {
        (findCachedView(R.id.water_wave_loading) as LottieAnimationView).setAnimation(StringDecoder.decode("Gm9AdAZlf3cGbENqR29u","5asunN3H"))
        val textLayoutParams = findCachedView(R.id.wt_level)?.layoutParams as ConstraintLayout.LayoutParams
        val guideParams =
            findCachedView(R.id.water_wave_loading)?.layoutParams as ConstraintLayout.LayoutParams
        // At or above maxLevel the wave is nearly full, and the early return keeps the lower
        // assignments from overwriting it; with maxLevel 8 the guide bias is 1/9 ≈ 0.11 and the
        // text bias is 7.5/9 ≈ 0.83.
        if (level >= maxLevel) {
            (findCachedView(R.id.water_wave_loading) as LottieAnimationView).setProgress(0.8f)
            guideParams.verticalBias = 1.0f / (maxLevel + 1).toFloat()
            textLayoutParams.verticalBias = (maxLevel + 1 - 1.5f) / (maxLevel + 1).toFloat()
            return
        } else {
            (findCachedView(R.id.water_wave_loading) as LottieAnimationView).setProgress(0.05f)
        }
        // Below the maximum the wave guide stays at 2/(maxLevel+1) and the text follows the level;
        // level 3 with maxLevel 8 gives 2/9 ≈ 0.22 and 3/9 ≈ 0.33.
        guideParams.verticalBias = 2.0f / (maxLevel + 1).toFloat()
        textLayoutParams.verticalBias = level / (maxLevel + 1).toFloat()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the listener on detach; startWaterAnimation sets it again on its next call.
        listener?.let {
            listener = null
        }
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        // Null results are not cached, so an id missing now is searched again next time.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
