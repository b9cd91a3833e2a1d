/*
 * Holds two frame containers and a recycler list given by the caller. Like the other holders
 * without a bind method, it stores the references as given and does no lookup of its own.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import layout.LayoutBinding;

public final class FrameRecyclerPairBinding implements LayoutBinding {
  @NonNull
  public final FrameLayout extraActionContainer;

  @NonNull
  public final FrameLayout flFuncWarning;

  @NonNull
  public final RecyclerView list;

  public FrameRecyclerPairBinding(@NonNull FrameLayout extraActionContainer,
      @NonNull FrameLayout flFuncWarning, @NonNull RecyclerView list) {
    this.extraActionContainer = extraActionContainer;
    this.flFuncWarning = flFuncWarning;
    this.list = list;
  }
}
