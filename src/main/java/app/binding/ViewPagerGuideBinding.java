/*
 * Binds the back icon, flag view, next label and custom pager of a guide screen. bind finds all
 * four by id under the given root. getRoot is worked out from the pager's parent instead of being
 * stored in a field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import ixbelia.absworkout.abexercises.abs.R;

import ixbelia.absworkout.abexercises.abs.view.MyViewPager;
import ixbelia.absworkout.abexercises.abs.view.NewUserGuideFlagView;

public final class ViewPagerGuideBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final NewUserGuideFlagView flagView;

  @NonNull
  public final TextView label;

  @NonNull
  public final MyViewPager pager;

  public ViewPagerGuideBinding(@NonNull ImageView icon, @NonNull NewUserGuideFlagView flagView,
      @NonNull TextView label, @NonNull MyViewPager pager) {
    this.icon = icon;
    this.flagView = flagView;
    this.label = label;
    this.pager = pager;
  }

  @NonNull
  @Override
  public View getRoot() {
    // This is the real root only while the pager sits directly inside it. Moving the pager into a
    // nested layout changes what getRoot returns.
    return (View) pager.getParent();
  }

  @NonNull
  public static ViewPagerGuideBinding bind(@NonNull View root) {
    // iv_back becomes icon, flag_view becomes flagView, tv_next becomes label and view_pager
    // becomes pager. Each cast throws ClassCastException if the layout uses a different widget
    // type for that id.
    return new ViewPagerGuideBinding((ImageView) root.findViewById(R.id.iv_back),
        (NewUserGuideFlagView) root.findViewById(R.id.flag_view),
        (TextView) root.findViewById(R.id.tv_next), (MyViewPager) root.findViewById(R.id.view_pager));
  }
}
