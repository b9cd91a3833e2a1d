/*
 * Holds the views of the first-reminder screen. bind finds six views by id under the root. Four
 * getters return some of the same views under names that follow their ids, so callers can reach
 * one view through either name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import layout.LayoutBinding;

import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.view.FirstReminderPicker;

public final class ReminderBinding implements LayoutBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FirstReminderPicker reminderPicker;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final View separator;

  public ReminderBinding(@NonNull AppCompatTextView title, @NonNull View divider,
      @NonNull ConstraintLayout container, @NonNull FirstReminderPicker reminderPicker,
      @NonNull AppCompatTextView summary, @NonNull View separator) {
    this.title = title;
    this.divider = divider;
    this.container = container;
    this.reminderPicker = reminderPicker;
    this.summary = summary;
    this.separator = separator;
  }

  /** The views under the names the first-reminder screen uses. */
  @NonNull
  public AppCompatTextView getBtnSkip() {
    // Returns the same object as the title field; the btn_skip lookup in bind is what fills it.
    return title;
  }

  @NonNull
  public ConstraintLayout getLyContent() {
    // Same object as container, filled from ly_content.
    return container;
  }

  @NonNull
  public AppCompatTextView getTvBtn() {
    // Same object as summary, filled from tv_btn; the separator getter below likewise returns the
    // view found at view_mask.
    return summary;
  }

  @NonNull
  public View getViewMask() {
    return separator;
  }

  @NonNull
  public static ReminderBinding bind(@NonNull View root) {
    // Ids map to fields as follows: btn_skip to title, iv_bg to divider, ly_content to container,
    // reminder_picker to reminderPicker, tv_btn to summary and view_mask to separator. The two
    // plain View lookups need no cast.
    return new ReminderBinding((AppCompatTextView) root.findViewById(R.id.btn_skip),
        root.findViewById(R.id.iv_bg), (ConstraintLayout) root.findViewById(R.id.ly_content),
        (FirstReminderPicker) root.findViewById(R.id.reminder_picker),
        (AppCompatTextView) root.findViewById(R.id.tv_btn), root.findViewById(R.id.view_mask));
  }
}
