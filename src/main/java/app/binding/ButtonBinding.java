/*
 * Holds one Button passed in by the caller; nothing here looks it up from a layout.
 */
package app.binding;

import android.widget.Button;

import androidx.annotation.NonNull;

import layout.LayoutBinding;

public final class ButtonBinding implements LayoutBinding {
  @NonNull
  public final Button button;

  public ButtonBinding(@NonNull Button button) {
    this.button = button;
  }
}
