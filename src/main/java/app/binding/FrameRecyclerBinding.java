/*
 * Holds a frame, a text label and a recycler list supplied by the caller. It has no bind method,
 * so whoever builds it must find the three views first.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import layout.LayoutBinding;

public final class FrameRecyclerBinding implements LayoutBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView list;

  public FrameRecyclerBinding(@NonNull FrameLayout frame, @NonNull TextView label,
      @NonNull RecyclerView list) {
    this.frame = frame;
    this.label = label;
    this.list = list;
  }
}
