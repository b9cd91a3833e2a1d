/*
 * Holds eight views of a scrolling screen, all passed in by the caller: a top bar, a shadow,
 * content and footer layouts, an empty-state view and its text, a spacer and a list.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layout.LayoutBinding;

public final class ScrollContentBinding implements LayoutBinding {
  @NonNull
  public final View topBar;

  @NonNull
  public final View shadow;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View spacer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  public ScrollContentBinding(@NonNull View topBar, @NonNull View shadow,
      @NonNull ConstraintLayout contentLayout, @NonNull View emptyView,
      @NonNull ConstraintLayout footerLayout, @NonNull View spacer, @NonNull RecyclerView list,
      @NonNull TextView emptyText) {
    // The constructor only stores references. It neither finds views nor sets visibility, so the
    // caller decides whether the empty view or the list is shown.
    this.topBar = topBar;
    this.shadow = shadow;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.footerLayout = footerLayout;
    this.spacer = spacer;
    this.list = list;
    this.emptyText = emptyText;
  }
}
