/*
 * Holds a constraint root, an inner content layout and a progress bar, all supplied by the caller.
 * It stores them and adds no lookup or behavior.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import layout.LayoutBinding;

public final class ProgressBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ProgressBar progress;

  public ProgressBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
      @NonNull ProgressBar progress) {
    this.root = root;
    this.content = content;
    this.progress = progress;
  }
}
