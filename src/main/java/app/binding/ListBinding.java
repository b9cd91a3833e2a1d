/*
 * Wraps a single RecyclerView passed in by the caller; no lookup happens here.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import layout.LayoutBinding;

public final class ListBinding implements LayoutBinding {
  @NonNull
  public final RecyclerView list;

  public ListBinding(@NonNull RecyclerView list) {
    this.list = list;
  }
}
