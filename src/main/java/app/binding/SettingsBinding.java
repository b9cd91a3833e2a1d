/*
 * Holds thirteen views handed in by the caller. They are a music icon view, two sound and two
 * voice icon views, sound and voice seek bars and switches, a content layout, button and title
 * texts, and a background view. It does no lookup and adds no behavior.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import layout.LayoutBinding;

public final class SettingsBinding implements LayoutBinding {
  @NonNull
  public final View ivMusic;

  @NonNull
  public final View ivSound1;

  @NonNull
  public final View ivSound2;

  @NonNull
  public final View ivVoice1;

  @NonNull
  public final View ivVoice2;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final SeekBar soundSeekBar;

  @NonNull
  public final SeekBar voiceSeekBar;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final SwitchCompat voiceSwitch;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View viewBg;

  /**
   * Each argument is stored in the field of the same name. Many parameters share the type View or
   * TextView, so swapping two of them still compiles but silently binds the wrong view. Keep the
   * call site's argument order in step with this parameter list.
   */
  public SettingsBinding(@NonNull View ivMusic, @NonNull View ivSound1,
      @NonNull View ivSound2, @NonNull View ivVoice1, @NonNull View ivVoice2,
      @NonNull ConstraintLayout content, @NonNull SeekBar soundSeekBar,
      @NonNull SeekBar voiceSeekBar, @NonNull SwitchCompat soundSwitch,
      @NonNull SwitchCompat voiceSwitch, @NonNull TextView btnText,
      @NonNull TextView titleText, @NonNull View viewBg) {
    this.ivMusic = ivMusic;
    this.ivSound1 = ivSound1;
    this.ivSound2 = ivSound2;
    this.ivVoice1 = ivVoice1;
    this.ivVoice2 = ivVoice2;
    this.content = content;
    this.soundSeekBar = soundSeekBar;
    this.voiceSeekBar = voiceSeekBar;
    this.soundSwitch = soundSwitch;
    this.voiceSwitch = voiceSwitch;
    this.btnText = btnText;
    this.titleText = titleText;
    this.viewBg = viewBg;
  }
}
