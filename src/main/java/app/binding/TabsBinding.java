/*
 * Holds a constraint root, a TabLayout, a title and a ViewPager passed in together. This class
 * does not link the tabs to the pager, so a caller that wants them in sync has to connect them,
 * for example with setupWithViewPager.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import layout.LayoutBinding;

public final class TabsBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager pager;

  public TabsBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabs,
      @NonNull TextView title, @NonNull ViewPager pager) {
    this.root = root;
    this.tabs = tabs;
    this.title = title;
    this.pager = pager;
  }
}
