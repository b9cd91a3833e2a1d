package com.zaldadex.workout.framework.feature.me

import android.content.Context
import android.widget.CompoundButton
import app.me.SwitchVoiceFinder
import app.me.TitleViewFinder
import app.tts.TtsManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import ixbelia.absworkout.abexercises.abs.R

/**
 * The workout settings' voice row: one switch for the voice coach. Off mutes the coach everywhere
 * (TtsManager.setGlobalMuted, which the player's VoiceGuide reads). Missing from the first commit;
 * written from its callers (SwitchVoiceFinder, TitleViewFinder).
 */
class VoiceSettingsDialog(context: Context) : BottomSheetDialog(context), CompoundButton.OnCheckedChangeListener {

    /**
     * Both finders run on first access, which comes after setContentView in init.
     */
    val titleView by lazy(TitleViewFinder(this))

    val switchVoice by lazy(SwitchVoiceFinder(this))

    init {
        // The layout must be set before titleView and switchVoice are first read, because they are
        // looked up in it.
        setContentView(R.layout.dialog_voice_settings)
        titleView?.setText(R.string.workout_voice)
        // The switch is on when the coach is not muted. It is set before the listener, so the
        // initial state is not written back.
        switchVoice?.isChecked = !TtsManager.isGlobalMuted()
        switchVoice?.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The switch state is the inverse of the muted flag.
        TtsManager.setGlobalMuted(!isChecked)
    }
}
