/*
 * Holds a constraint root, a divider view and a nested HeaderBinding. One holder therefore gives
 * access both to its own views and to whatever the nested header binding carries.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import layout.LayoutBinding;

public final class ListHeaderBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final HeaderBinding header;

  public ListHeaderBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull HeaderBinding header) {
    this.root = root;
    this.divider = divider;
    this.header = header;
  }
}
