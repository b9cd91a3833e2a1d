package app.base

import android.os.Bundle
import android.view.MotionEvent

/**
 * Hosts the fragment navigation helper
 */
abstract class WorkoutSupportActivity : LifecycleActivity(), en.b_2 {

  /**
   * Made at construction, so the helper exists before onCreate calls c() on it.
   */
  val swipeHelper = en.f_2(this)

  override fun b() {
    swipeHelper.b()
  }

  override fun c(): fn.c_2 = fn.b_2()

  final override fun onEvent(event: String, vararg args: Any) {

  }

  final override fun listEvents(): Array<String> = arrayOf()

  final override fun o() =
    with(swipeHelper.f) { fn.c_2(a, b, c, d) }

  /**
   * swipeHelper.c() must run before super.onCreate, so it is ready before the layout and init
   * hooks run.
   */
  final override fun onCreate(savedInstanceState: Bundle?) {
    swipeHelper.c()
    super.onCreate(savedInstanceState)
  }

  final override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    swipeHelper.d()
  }

  final override fun onDestroy() {
    // Removes the listener before super.onDestroy; skipped when b is null.
    swipeHelper.g.apply { b?.unregisterListener(this) }
    super.onDestroy()
  }

  /**
   * Back goes through the helper instead of the default finish.
   */
  override fun onBackPressed() {
    swipeHelper.e.d.a(en.e_2(swipeHelper))
  }

  final override fun d() = swipeHelper

  /**
   * While swipeHelper.d is false, every touch is consumed and never reaches any view.
   */
  final override fun dispatchTouchEvent(ev: MotionEvent) =
    if (swipeHelper.d)
      super.dispatchTouchEvent(ev)
    else
      true

}
