package app.base

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragmentDelegate
import me.yokeyword.fragmentation.anim.FragmentAnimator

/**
 * Support FragmentSwipeDelegate
 */
abstract class SwipeFragment : LifecycleFragment(), ISupportFragment {

  val mDelegate = SupportFragmentDelegate(this)

  final override fun isSupportVisible(): Boolean = mDelegate.isSupportVisible()

  final override fun onHiddenChanged(hidden: Boolean) {
    // If the fragment is shown before it is resumed, the flag is cleared with no posting.
    // Otherwise the visibility task runs on the UI thread, through a main-looper handler.
    mDelegate.onHiddenChanged(hidden)
  }

  final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    mDelegate.setUserVisibleHint(isVisibleToUser)
  }

  final override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    mDelegate.onActivityCreated(savedInstanceState)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mDelegate.onCreate(savedInstanceState)
  }

  /**
   * Does not call super; only the delegate writes the saved state.
   */
  final override fun onSaveInstanceState(outState: Bundle) {
    mDelegate.onSaveInstanceState(outState)
  }

  final override fun onCreateAnimation(currentAnimId: Int, show: Boolean, oldAnimId: Int): Animation? {
    return mDelegate.onCreateAnimation(currentAnimId, show, oldAnimId)
  }

  final override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    mDelegate.onAttach(activity)
    // The host activity has to be a WorkoutSupportActivity
    // (or, for the daily history pages, the plain BaseActivity of WorkoutDataDetailActivity)
    mDelegate.activity as? WorkoutSupportActivity
  }

  override fun onDestroyView() {
    // Flags are set and the pending delegate callback removed before super.onDestroyView().
    mDelegate.onDestroyView()
    // LifecycleFragment.a0 and ToolbarFragment.a0 also call onViewStart, so it runs several times
    // here.
    super.onDestroyView()
    onViewStart()
  }

  override fun onPause() {
    super.onPause()
    mDelegate.onPause()
  }

  override fun onResume() {
    super.onResume()
    mDelegate.onResume()
  }

  override fun onDestroy() {
    // The delegate is torn down before super, so it runs before the observer is unregistered.
    mDelegate.onDestroy()
    super.onDestroy()
  }

  override fun listEvents(): Array<String> = getEventNames()

  /** The events this fragment receives through onEvent. */
  open fun getEventNames(): Array<String> = arrayOf()

  val hostActivity: Activity
    get() = mActivity

  override fun onEvent(event: String, vararg args: Any) {

  }

  override fun onBackPressedSupport(): Boolean = false

  /** Back press for hosts that ask a page directly; true when the page used it. */
  open fun onBackPressed(): Boolean = onBackPressedSupport()

  final override fun onCreateFragmentAnimator(): FragmentAnimator = mDelegate.onCreateFragmentAnimator()

  // t, f and g override no Fragmentation callback; kept as plain members.
  fun t() {
  }

  fun f() {
  }

  override fun onSupportVisible() {
  }

  override fun onSupportInvisible() {
  }

  fun g(arguments: Bundle?) {}

  override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle) {

  }

  fun commitTasks(containerId: Int, position: Int, vararg fragments: ISupportFragment) {
    // Copies the varargs so later changes by the caller do not affect the queued task.
    val copied = fragments.copyOf()
    // The task is committed through the delegate with the fragment's child fragment manager, not
    // run at once.
    mDelegate.loadMultipleRootFragment(containerId, position, *copied)
  }

  fun swapFragments(before: ActivityFragment, after: ActivityFragment) {
    mDelegate.showHideFragment(before, after)
  }

  override fun onViewStart() {
  }

  final override fun getSupportDelegate() = mDelegate
}
