package app.base

import android.content.Context

/**
 * Keeps the attached [Listener] host
 */
abstract class ActivityFragment: SwipeFragment() {

  var hostActivity2: Listener? = null

  final override fun onAttach(context: Context) {
    super.onAttach(context)
    // Hosts that do not implement Listener leave this null, so actions are ignored.
    if (context is Listener) hostActivity2 = context
  }

  override fun onDestroyView() {
    super.onDestroyView()
    onViewStart()
  }

  final override fun onDetach() {
    super.onDetach()
    // Cleared on detach so the fragment does not keep the activity after it leaves.
    hostActivity2 = null
  }

  override fun onViewStart() {
  }

  fun getStringById(id: Int): String = getString(id)

  fun getAppContext(): Context = mActivity.applicationContext

  fun getAttachedActivity(): android.app.Activity = mActivity

  /** Called when the purchase state may have changed; screens with a remove-ads row refresh it. */
  open fun refreshRemoveAdsRow() {
  }

  interface Listener {

    fun onAction()

  }

}
