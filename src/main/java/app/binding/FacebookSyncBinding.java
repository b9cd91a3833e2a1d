/*
 * Stores the dialog's root and buttons once in the constructor; the final fields never change
 * afterwards.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import layout.LayoutBinding;

/**
 * The Facebook restore-success dialog's root and its two buttons.
 */
public final class FacebookSyncBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final TextView btnNegative;
  @NonNull
  public final TextView btnPositive;

  /**
   * Each of the three views is required non-null and kept exactly as given.
   */
  public FacebookSyncBinding(@NonNull ConstraintLayout root, @NonNull TextView btnNegative, @NonNull TextView btnPositive) {
    this.root = root;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
  }
}
