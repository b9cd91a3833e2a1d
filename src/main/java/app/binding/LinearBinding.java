/*
 * Holds a frame container, a linear row and title and subtitle text views, all passed in. The
 * constructor stores them without looking anything up.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import layout.LayoutBinding;

public final class LinearBinding implements LayoutBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public LinearBinding(@NonNull FrameLayout container, @NonNull LinearLayout row,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.container = container;
    this.row = row;
    this.title = title;
    this.subtitle = subtitle;
  }
}
