package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.setting.view.ContainerView;

import layout.LayoutBinding;

/**
 * Binds the debug screen's layout (activity_debug), whose only bound view is the settings
 * container.
 */
public final class DebugBinding implements LayoutBinding {
  /**
   * This is the only view the binding exposes; callers reach the rest through it.
   */
  @NonNull
  public final ContainerView containerView;

  /**
   * The container reference is stored as given and never changes.
   */
  public DebugBinding(@NonNull ContainerView containerView) {
    this.containerView = containerView;
  }
}
