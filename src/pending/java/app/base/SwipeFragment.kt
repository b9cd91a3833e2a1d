package app.base

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation

/**
 * Support FragmentSwipeDelegate
 */
abstract class SwipeFragment : LifecycleFragment(), en.c_2 {

  val mDelegate = en.h_2(this)

  final override fun a(): Boolean = mDelegate.c().a

  final override fun onHiddenChanged(hidden: Boolean) {
    val visibleHelper = mDelegate.c()
    // If the fragment is shown while h.a_5 is below 7, the flag is cleared with no posting.
    if (!hidden && visibleHelper.h.a_5 < 7) {
      visibleHelper.c = false
    } else if (hidden) {
      if (!visibleHelper.d) {
        visibleHelper.b(false)
      }
    } else {
      // Handler is made on first use and tied to the main looper, so the visibility task runs on
      // the UI thread.
      if (visibleHelper.f == null) {
        visibleHelper.f = Handler(Looper.getMainLooper())
      }
      visibleHelper.f.post(hn.e_2(visibleHelper))
    }
  }

  final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    mDelegate.l(isVisibleToUser)
  }

  final override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    mDelegate.d(savedInstanceState)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mDelegate.f(savedInstanceState)
  }

  /**
   * Does not call super; only the delegate writes the saved state.
   */
  final override fun onSaveInstanceState(outState: Bundle?) {
    mDelegate.k(outState)
  }

  final override fun onCreateAnimation(currentAnimId: Int, oldAnimId: Int, show: Boolean): Animation? {
    return mDelegate.g(currentAnimId, show)
  }

  final override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    mDelegate.e(activity)
    // The host activity has to be a WorkoutSupportActivity
    mDelegate.p as WorkoutSupportActivity
  }

  override fun onDestroyView() {
    // Flags are set and the pending delegate callback removed before super.onDestroyView().
    mDelegate.q.d().d = true
    mDelegate.c().d = true
    mDelegate.b().removeCallbacks(mDelegate.s)
    // LifecycleFragment.a0 and ToolbarFragment.a0 also call onViewStart, so it runs several times
    // here.
    super.onDestroyView()
    onViewStart()
  }

  final override fun onPause() {
    super.onPause()
    mDelegate.i()
  }

  override fun onResume() {
    super.onResume()
    mDelegate.j()
  }

  override fun onDestroy() {
    // The delegate is torn down before super, so it runs before the observer is unregistered.
    mDelegate.h()
    super.onDestroy()
  }

  override fun listEvents(): Array<String> = arrayOf()

  override fun onEvent(event: String, vararg args: Any) {

  }

  override fun b(): Boolean = false

  final override fun c(): fn.c_2 = mDelegate.q.o()

  final override fun t() {
  }

  final override fun f() {
  }

  override fun q() {
  }

  override fun m() {
  }

  final override fun g(arguments: Bundle?) {}

  override fun B(requestCode: Int, resultCode: Int, data: Bundle) {

  }

  fun commitTasks(containerId: Int, position: Int, vararg fragments: en.c_2) {
    // Copies the varargs so later changes by the caller do not affect the queued task.
    val copied = fragments.copyOf()
    val runner = mDelegate.l
    val manager = mDelegate.o.G()
    // The task is queued through the delegate's runner with the delegate's fragment manager, not
    // run at once.
    runner.c(manager, en.o_2(runner, manager, copied, containerId, position))
  }

  fun swapFragments(before: ActivityFragment, after: ActivityFragment) {
    val runner = mDelegate.l
    val manager = mDelegate.o.G()
    runner.c(manager, en.q_2(runner, manager, before, after))
  }

  override fun onViewStart() {
  }

  final override fun d() = mDelegate
}
