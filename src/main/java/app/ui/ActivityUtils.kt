package app.ui

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.view.WindowManager
import androidx.activity.d0_2
import androidx.fragment.app.Fragment
import app.base.ToolbarFragment
import app.compat.WindowAttributesCompat
import config.ActionConfig
import strings.StringDecoder
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity

object ActivityUtils {
    /** True when the exercise screen loads no full-screen ad: a paid user sees none (UiActionRunnable). */
    @JvmStatic
    fun shouldSkipAds(activity: Activity): Boolean = user.SplashConfig.isAdFree(activity)

    fun showFragmentMessage(fragment: ToolbarFragment, title: String?, message: String) {
        StringDecoder.decode("", "")
        val activity = fragment.activity
        if (activity != null) {
            d0_2.W(activity, title, message)
        }
    }

    @JvmStatic
    fun showActivityMessage(activity: Activity, title: String?, message: String) {
        StringDecoder.decode("", "")
        d0_2.W(activity, title, message)
    }

    fun setWindowFlag(activity: Activity) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                val attributes = activity.window.getAttributes()
                WindowAttributesCompat.adjust(attributes)
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                activity.window.setAttributes(attributes)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isActivityLandscape(activity: Activity): Boolean {
        val configuration = activity.resources.configuration
        return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    @JvmStatic
    fun isFragmentLandscape(fragment: Fragment): Boolean {
        val configuration: Configuration? = try {
            fragment.activity?.resources?.configuration
        } catch (e: Exception) {
            // Fall back to the application context when the fragment's context fails
            try {
                ActionConfig.getContext().resources.configuration
            } catch (e: Exception) {
                return true
            }
        }
        return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun setFullScreen(fullScreen: Boolean, activity: Activity) {
        if (fullScreen) {
            val attributes = activity.window.attributes
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            activity.window.attributes = attributes
        } else {
            val attributes = activity.window.attributes
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            activity.window.attributes = attributes
        }
    }

    fun applyWindowFlag(fullScreen: Boolean, activity: Activity) = setFullScreen(fullScreen, activity)

    fun applyWindowStyle(activity: Activity) = setWindowFlag(activity)

    @JvmStatic
    fun getExerciseIndex(fragment: Fragment): Int {
        val activity: Activity? = fragment.activity
        return if (activity is ExerciseActivity) {
            activity.exerciseIndex
        } else {
            -1
        }
    }

    @JvmStatic
    fun getExerciseId(fragment: Fragment): Long {
        val activity: Activity? = fragment.activity
        return if (activity is ExerciseActivity) {
            activity.exerciseId
        } else {
            -1
        }
    }
}
