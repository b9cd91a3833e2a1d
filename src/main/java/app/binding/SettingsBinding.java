package app.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import layout.LayoutBinding;

/**
 * Holds the views of the settings panel. Most of the thirteen fields share the View, SeekBar,
 * SwitchCompat or TextView types, so only the order keeps them apart.
 */
public final class SettingsBinding implements LayoutBinding {
  @NonNull
  public final View clickMask;

  @NonNull
  public final View clielySettingsShadow;

  @NonNull
  public final View comBtn;

  @NonNull
  public final View indoor;

  @NonNull
  public final View cliely;

  @NonNull
  public final ConstraintLayout clielySettingsLayout;

  @NonNull
  public final SeekBar indoorProgress;

  @NonNull
  public final SeekBar indoorVolume;

  @NonNull
  public final SwitchCompat indoorVolumeSwitch;

  @NonNull
  public final SwitchCompat indoorVolumeSwitchButton;

  @NonNull
  public final TextView indoorVolumeText;

  @NonNull
  public final TextView increasePlaybackSwitchButton;

  @NonNull
  public final View reviewBtn;

  /**
   * Arguments are matched by position. Two SeekBars, two SwitchCompats, two TextViews and six
   * plain Views can be swapped without a compile error, so every call must follow the field order
   * exactly.
   */
  public SettingsBinding(@NonNull View clickMask, @NonNull View clielySettingsShadow,
      @NonNull View comBtn, @NonNull View indoor, @NonNull View cliely,
      @NonNull ConstraintLayout clielySettingsLayout, @NonNull SeekBar indoorProgress,
      @NonNull SeekBar indoorVolume, @NonNull SwitchCompat indoorVolumeSwitch,
      @NonNull SwitchCompat indoorVolumeSwitchButton, @NonNull TextView indoorVolumeText,
      @NonNull TextView increasePlaybackSwitchButton, @NonNull View reviewBtn) {
    this.clickMask = clickMask;
    this.clielySettingsShadow = clielySettingsShadow;
    this.comBtn = comBtn;
    this.indoor = indoor;
    this.cliely = cliely;
    this.clielySettingsLayout = clielySettingsLayout;
    this.indoorProgress = indoorProgress;
    this.indoorVolume = indoorVolume;
    this.indoorVolumeSwitch = indoorVolumeSwitch;
    this.indoorVolumeSwitchButton = indoorVolumeSwitchButton;
    this.indoorVolumeText = indoorVolumeText;
    this.increasePlaybackSwitchButton = increasePlaybackSwitchButton;
    this.reviewBtn = reviewBtn;
  }
}
