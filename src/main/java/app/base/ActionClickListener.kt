package app.base

import android.view.View

/**
 * Helps to manage action click, it calls [ActivityFragment.Listener.onAction]
 */
class ActionClickListener(private val fragment: ActivityFragment) : View.OnClickListener {

  override fun onClick(v: View?) {
    // Does nothing when no Listener host is attached.
    fragment.hostActivity2?.onAction()
  }
}
