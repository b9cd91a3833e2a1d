/*
 * Shows a settings screen with two volume sliders and on/off switches, one pair for sound and one
 * for voice. On setup it checks the app's integrity first, then loads the stored volumes and mute
 * states into the controls and attaches a listener to each. The dim and restore methods gray out
 * or re-enable a slider group based on the mute state. On rotation it resizes the title and
 * re-applies the layout's constraints to the root view.
 */
package ixbelia.absworkout.abexercises.abs.ui.activity

import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import android.widget.Space
import android.widget.TextView
import androidx.activity.d0_2
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import app.base.ToolbarActivity
import app.binding.SettingsBinding
import strings.StringDecoder
import delegate.ViewBindingDelegate as ViewBindingProperty
import security.Guard as IntegrityGuard
import java.util.Arrays
import listener.SoundSeekListener
import listener.SoundSwitchListener
import listener.VibrationSwitchListener
import listener.VoiceSeekListener
import verification.IntegrityChecker as SignatureVerifier
import ixbelia.absworkout.abexercises.abs.R
import app.tts.NotificationScheduler
import tts.SoundSettings
import app.tts.TtsManager
import app.ui.ActivityUtils

class SoundSettingActivity : ToolbarActivity() {

    /**
     * Builds the binding from the activity's root view, looking up each child by id in order.
     * Guidelines, spaces and some text views are only checked for presence and are not kept in the
     * binding.
     */
    val binding: SettingsBinding by ViewBindingProperty factory@{ activity: androidx.activity.ComponentActivity ->
        val view = d0_2.u(activity)
        // Each lookup records its id first, so the exception can name the missing view
        var id = R.id.iv_music
        run lookup@{
            val ivMusic = d0_2.t(view, id) as View? ?: return@lookup
            id = R.id.iv_sound_1
            val ivSound1 = d0_2.t(view, id) as View? ?: return@lookup
            id = R.id.iv_sound_2
            val ivSound2 = d0_2.t(view, id) as View? ?: return@lookup
            id = R.id.iv_voice_1
            val ivVoice1 = d0_2.t(view, id) as View? ?: return@lookup
            id = R.id.iv_voice_2
            val ivVoice2 = d0_2.t(view, id) as View? ?: return@lookup
            id = R.id.line_left
            d0_2.t(view, id) as Guideline? ?: return@lookup
            id = R.id.line_right
            d0_2.t(view, id) as Guideline? ?: return@lookup
            // The root view itself is the ConstraintLayout. onConfigurationChanged later applies
            // constraints to it through binding.content.
            val content = view as ConstraintLayout
            id = R.id.seekbar_sound
            val soundSeekBar = d0_2.t(view, id) as SeekBar? ?: return@lookup
            id = R.id.seekbar_voice
            val voiceSeekBar = d0_2.t(view, id) as SeekBar? ?: return@lookup
            id = R.id.space_1
            d0_2.t(view, id) as Space? ?: return@lookup
            id = R.id.space_2
            d0_2.t(view, id) as Space? ?: return@lookup
            id = R.id.space_3
            d0_2.t(view, id) as Space? ?: return@lookup
            id = R.id.space_4
            d0_2.t(view, id) as Space? ?: return@lookup
            id = R.id.space_5
            d0_2.t(view, id) as Space? ?: return@lookup
            id = R.id.switch_sound
            val soundSwitch = d0_2.t(view, id) as SwitchCompat? ?: return@lookup
            id = R.id.switch_voice
            val voiceSwitch = d0_2.t(view, id) as SwitchCompat? ?: return@lookup
            id = R.id.tv_btn
            val btnText = d0_2.t(view, id) as TextView? ?: return@lookup
            id = R.id.tv_music
            d0_2.t(view, id) as TextView? ?: return@lookup
            id = R.id.tv_sound
            d0_2.t(view, id) as TextView? ?: return@lookup
            id = R.id.tv_title
            val titleText = d0_2.t(view, id) as TextView? ?: return@lookup
            id = R.id.tv_voice
            d0_2.t(view, id) as TextView? ?: return@lookup
            id = R.id.view_bg
            val viewBg = d0_2.t(view, id) as View? ?: return@lookup
            // This is reached only if every lookup above found its view. Any null ends the run
            // block early and falls through to the throw.
            return@factory SettingsBinding(
                ivMusic, ivSound1, ivSound2, ivVoice1, ivVoice2, content, soundSeekBar,
                voiceSeekBar, soundSwitch, voiceSwitch, btnText, titleText, viewBg
            )
        }
        // The id holds whichever lookup failed last, so the message ends with that view's resource
        // name.
        throw NullPointerException(
            StringDecoder.decode("emkLcz5uBiBHZUl1LnIoZE52AWUCIDlpRmhnSTY6IA==", "2GrSZDPQ") +
                view.resources.getResourceName(id)
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_sound_setting
    }

    override fun initData() {
        IntegrityGuard.check(this)

        // Compares part of the app signature with the expected value and stops the app on a mismatch
        try {
            // Characters 1143 to 1173 give 31 characters, the same length as the expected literal.
            // A shorter signature makes substring throw, and the catch below treats that as a
            // failure.
            val signature = SignatureVerifier.getSignature(this).substring(1143, 1174)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "e680d766744bd76a5fb7005f3d6b572".toByteArray(Charsets.UTF_8)
            // On an even millisecond only a random prefix is compared. Otherwise the whole array
            // is compared.
            if (System.currentTimeMillis() % 2 == 0L) {
                // With 31 ASCII bytes, actual.size / 2 is 15, so end falls in 0..14 and the loop
                // checks 1 to 15 leading bytes.
                val end = SignatureVerifier.random.nextInt(0, actual.size / 2)
                var result = 0x8000000
                for (index in 0..end) {
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                }
                // The result still equals 0x8000000 only if no byte differed, so the xor is zero.
                // A mismatch sets 16, and the xor becomes nonzero.
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        // Both the music icon and the button text close the screen.
        binding.ivMusic.setOnClickListener {
            finish()
        }
        binding.btnText.setOnClickListener {
            finish()
        }
        // Stored volumes are fractions scaled to 0..100 progress and truncated, for example 0.756f
        // becomes 75.
        binding.voiceSeekBar.progress = (NotificationScheduler.voiceVolume * 100f).toInt()
        // The switches show the opposite of the muted flags: checked means not muted.
        binding.voiceSwitch.isChecked = !TtsManager.isGlobalMuted()
        binding.voiceSeekBar.setOnSeekBarChangeListener(VoiceSeekListener(this@SoundSettingActivity))
        binding.voiceSwitch.setOnCheckedChangeListener(
            VibrationSwitchListener(this@SoundSettingActivity)
        )
        val s = SoundSettings.volume
        binding.soundSeekBar.progress = (s * 100f).toInt()
        binding.soundSwitch.isChecked = !SoundSettings.muted
        binding.soundSeekBar.setOnSeekBarChangeListener(SoundSeekListener(this@SoundSettingActivity))
        binding.soundSwitch.setOnCheckedChangeListener(
            SoundSwitchListener(this@SoundSettingActivity)
        )
        ActivityUtils.setWindowFlag(this)
        ActivityUtils.setFullScreen(true, this)
        // This runs after the listeners are attached, so a dim setting progress to 0 changes a bar
        // that already has its seek listener.
        val globalMuted = TtsManager.isGlobalMuted()
        if (globalMuted) {
            dimVoiceControls()
        } else {
            restoreVoiceControls()
        }
        val muted = SoundSettings.muted
        if (muted) {
            dimSoundControls()
        } else {
            restoreSoundControls()
        }
    }

    override fun initListeners() {
        d0_2.m0(this)
    }

    /**
     * Greys the sound icons and bar to half alpha and disables the bar. It shows progress 0 but
     * does not change SoundSettings.volume.
     */
    fun dimSoundControls() {
        val b = binding
        b.ivSound1.alpha = 0.5f
        b.ivSound2.alpha = 0.5f
        b.soundSeekBar.alpha = 0.5f
        b.soundSeekBar.progress = 0
        b.soundSeekBar.isEnabled = false
    }

    fun dimVoiceControls() {
        val b = binding
        b.ivVoice1.alpha = 0.5f
        b.ivVoice2.alpha = 0.5f
        b.voiceSeekBar.alpha = 0.5f
        b.voiceSeekBar.progress = 0
        b.voiceSeekBar.isEnabled = false
    }

    /**
     * Reads the stored volume again, so a bar re-enabled after muting shows the saved level rather
     * than the 0 left by dimming.
     */
    fun restoreSoundControls() {
        val b = binding
        b.ivSound1.alpha = 1f
        b.ivSound2.alpha = 1f
        b.soundSeekBar.alpha = 1f
        b.soundSeekBar.progress = (SoundSettings.volume * 100).toInt()
        b.soundSeekBar.isEnabled = true
    }

    /**
     * Voice counterpart of restoreSoundControls, reading NotificationScheduler.voiceVolume.
     */
    fun restoreVoiceControls() {
        val b = binding
        b.ivVoice1.alpha = 1f
        b.ivVoice2.alpha = 1f
        b.voiceSeekBar.alpha = 1f
        b.voiceSeekBar.progress = (NotificationScheduler.voiceVolume * 100).toInt()
        b.voiceSeekBar.isEnabled = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape uses a 40sp title. Any other orientation uses 22sp.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
        } else {
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        }
        // Cloning from the layout resource loads the constraints for the current configuration,
        // and applyTo replaces the constraints on the root ConstraintLayout with them.
        ConstraintSet().apply {
            clone(this@SoundSettingActivity, R.layout.activity_sound_setting)
            applyTo(binding.content)
        }
    }
}
