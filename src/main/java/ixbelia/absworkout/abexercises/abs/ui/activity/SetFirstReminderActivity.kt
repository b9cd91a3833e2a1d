/*
 * Shows a reminder-time picker that runs an integrity check and Guard.check first. The
 * EXTRA_IS_FIRST extra decides whether the picker starts at the saved reminder time or at the
 * current hour rounded down to a half hour. Tapping confirm, skip or the mask all call
 * dismissPicker, which fades the mask, slides the content away and passes the end of the content
 * animation to ReminderModeListener. Window transitions are turned off when the screen opens and
 * when it finishes.
 */
package ixbelia.absworkout.abexercises.abs.ui.activity

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.d0_2
import androidx.activity.ComponentActivity
import app.base.ToolbarActivity
import config.ActionConfig
import app.binding.ReminderBinding
import strings.StringDecoder
import delegate.ViewBindingDelegate
import listeners.ReminderModeListener
import security.Guard
import reminder.ReminderHelper
import ixbelia.absworkout.abexercises.abs.R
import verification.IntegrityChecker
import java.util.Calendar

class SetFirstReminderActivity : ToolbarActivity() {

    val binding by ViewBindingDelegate { activity: ComponentActivity -> ReminderBinding.bind(d0_2.u(activity)) }
    /**
     * Set once in initData from the intent; it stays false when the extra is absent.
     */
    var fromGuide = false

    companion object {
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = arrayOf()
        /**
         * The key is decoded at runtime, so callers must put their boolean extra under this same
         * decoded key.
         */
        val EXTRA_IS_FIRST = StringDecoder.decode("X2lAcxZfEGV0", "sA92bcPM")
    }

    override fun initData() {
        try {
            // Characters 834 to 864 (31 characters) are compared with the constant; a signature
            // shorter than 865 characters throws and ends in fail.
            val signature = IntegrityChecker.getSignature(this).substring(834, 865)
            val actualBytes = signature.toByteArray()
            val expectedBytes = "28554aadb4d9eff8f9b3aa34feb4af4".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // compares only a prefix of random length
                val end = IntegrityChecker.random.nextInt(0, actualBytes.size / 2)
                var matches = true
                for (index in 0..end) {
                    if (actualBytes[index] != expectedBytes[index]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    IntegrityChecker.fail()
                }
            } else if (!expectedBytes.contentEquals(actualBytes)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        Guard.check(this)
        fromGuide = intent.getBooleanExtra(EXTRA_IS_FIRST, false)
        // Posting defers the transition override until the main looper reaches this message, after
        // the current one.
        Handler(Looper.getMainLooper()).post {
            overridePendingTransition(0, 0)
        }

        val reminder = ReminderHelper.loadReminder(this)
        if (!fromGuide) {
            binding.reminderPicker.setTime(reminder.hour, reminder.minute)
        } else {
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            // Minutes round down to 0 or 30 and the hour is kept: 14:47 becomes 14:30, and 9:12
            // becomes 9:00.
            var minutes = if (calendar.get(Calendar.MINUTE) >= 30) 30 else 0
            binding.reminderPicker.setTime(hour, minutes)
        }

        // All three taps take the same exit path through dismissPicker.
        binding.tvBtn.setOnClickListener { dismissPicker() }
        binding.btnSkip.setOnClickListener { dismissPicker() }
        binding.viewMask.setOnClickListener { dismissPicker() }
    }

    override fun initListeners() {
        d0_2.n0(false, this)
    }

    /**
     * Starts two 300 ms animations together: the mask fades to alpha 0, and the content moves down
     * by the full screen height. Only the content animation carries ReminderModeListener.
     */
    fun dismissPicker() {
        binding.viewMask.animate()
                .alpha(0f)
                .setDuration(300)
                .start()

        binding.lyContent.animate()
                .translationY(ActionConfig.getScreenHeight(this).toFloat())
                .setListener(ReminderModeListener(this))
                .setDuration(300)
                .start()
    }

    /**
     * Overriding the transition after super.finish turns off the exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is intercepted only while the mask is fully opaque; once a dismiss has started
        // fading it, the alpha drops below 1 and back falls through to the default. Returning true
        // consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.viewMask.alpha == 1f) {
            dismissPicker()

            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun getLayoutResId() = R.layout.activity_first_remider
}
