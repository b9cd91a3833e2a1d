/*
 * Holds two views and their two icons, and implements ViewBinding directly, so it must supply its
 * own root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class IconPairBinding implements ViewBinding {
  @NonNull
  public final View left;

  @NonNull
  public final View right;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  public IconPairBinding(@NonNull View left, @NonNull View right, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon) {
    this.left = left;
    this.right = right;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The root is not stored: it is read as the parent of left at call time. It is only the layout
    // root while left sits directly inside that root.
    return (View) left.getParent();
  }
}
