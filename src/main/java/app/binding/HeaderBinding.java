package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.picker.NumberPickerView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldadex.exercisevideodownloader.ExercisePlayView;

/**
 * The views of the speed screen's sub page: the exercise video, the speed picker, its title and
 * the cancel and save buttons, under their root layout.
 */
public final class HeaderBinding {
  @NonNull
  public final ExercisePlayView actionVideo;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnSave;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NumberPickerView speedPicker;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The parameters follow the fields' alphabetical order, not the layout's, with root fourth. The
   * three AppCompatTextView arguments can be swapped without a compile error.
   */
  public HeaderBinding(@NonNull ExercisePlayView actionVideo, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnSave, @NonNull ConstraintLayout root,
      @NonNull NumberPickerView speedPicker, @NonNull AppCompatTextView tvTitle) {
    this.actionVideo = actionVideo;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.root = root;
    this.speedPicker = speedPicker;
    this.tvTitle = tvTitle;
  }
}
