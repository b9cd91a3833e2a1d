/*
 * Binds a relative-layout root, a label and a view pager. The bind method casts the given view
 * itself to the root and finds the other two by id beneath it. getRoot returns that stored root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import ixbelia.absworkout.abexercises.abs.R;

public final class PagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final ViewPager pager;

  public PagerBinding(@NonNull RelativeLayout root, @NonNull TextView label,
      @NonNull ViewPager pager) {
    this.root = root;
    this.label = label;
    this.pager = pager;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerBinding bind(@NonNull View root) {
    // The passed view must itself be a RelativeLayout, or the cast throws. The label is taken from
    // tv_body_fat and the pager from view_pager.
    return new PagerBinding((RelativeLayout) root, (TextView) root.findViewById(R.id.tv_body_fat),
        (ViewPager) root.findViewById(R.id.view_pager));
  }
}
