package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import layout.LayoutBinding;

/**
 * Holds a relative root layout, a label and a pager. Each argument has a different type.
 */
public final class PagerBinding implements LayoutBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final ViewPager pager;

  /**
   * All three references are stored unchanged.
   */
  public PagerBinding(@NonNull RelativeLayout root, @NonNull TextView label,
      @NonNull ViewPager pager) {
    this.root = root;
    this.label = label;
    this.pager = pager;
  }
}
