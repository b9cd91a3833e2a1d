package app.base

import android.view.View

/**
 * Helps to manage back icon click
 */
class BackClickListener(private val fragment: ToolbarFragment) : View.OnClickListener {

  /**
   * @see [ToolbarFragment.onBackClicked]
   */
  override fun onClick(v: View?) {
    // Passes the back click to the fragment, so subclasses decide what back does.
    fragment.onBackClicked()
  }
}
