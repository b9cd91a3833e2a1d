/*
 * Wraps one RecyclerView. bind finds it under the given root by the recyclerView id, while the
 * constructor lets callers pass in a view they already hold.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import layout.LayoutBinding;

import ixbelia.absworkout.abexercises.abs.R;

public final class RecyclerBinding implements LayoutBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerBinding(@NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View root) {
    return new RecyclerBinding((RecyclerView) root.findViewById(R.id.recyclerView));
  }
}
