package app.base

import androidx.annotation.DrawableRes

/**
 * Back icon navigates through [onBackPressedSupport]
 */
abstract class NavBackActivity: WorkoutSupportActivity() {


  /**
   * Keeps the tinted icon from the parent but replaces its onBackPressed listener with onBackPressedSupport().
   */
  final override fun setBackIcon(@DrawableRes icon: Int) {
    super.setBackIcon(icon)
    toolbar?.setNavigationOnClickListener { onBackPressedSupport() }
  }
}
