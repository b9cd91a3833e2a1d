package app.base

import android.os.Bundle
import android.view.MotionEvent
import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.SupportActivityDelegate
import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

/**
 * Hosts the fragment navigation helper
 */
abstract class WorkoutSupportActivity : LifecycleActivity(), ISupportActivity {

  /**
   * Made at construction, so the helper exists before onCreate calls onCreate() on it.
   */
  val swipeHelper = SupportActivityDelegate(this)

  override fun onBackPressedSupport() {
    swipeHelper.onBackPressedSupport()
  }

  override fun onCreateFragmentAnimator(): FragmentAnimator = DefaultNoAnimator()

  final override fun onEvent(event: String, vararg args: Any) {

  }

  final override fun listEvents(): Array<String> = arrayOf()

  final override fun getFragmentAnimator() =
    swipeHelper.fragmentAnimator

  /**
   * swipeHelper.onCreate() must run before super.onCreate, so it is ready before the layout and init
   * hooks run.
   */
  final override fun onCreate(savedInstanceState: Bundle?) {
    swipeHelper.onCreate(savedInstanceState)
    super.onCreate(savedInstanceState)
  }

  final override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    swipeHelper.onPostCreate(savedInstanceState)
  }

  final override fun onDestroy() {
    // Removes the listener before super.onDestroy.
    swipeHelper.onDestroy()
    super.onDestroy()
  }

  /**
   * Back goes through the helper instead of the default finish.
   */
  override fun onBackPressed() {
    swipeHelper.onBackPressed()
  }

  final override fun getSupportDelegate() = swipeHelper

  /**
   * While the helper blocks touches, every touch is consumed and never reaches any view.
   */
  final override fun dispatchTouchEvent(ev: MotionEvent) =
    if (!swipeHelper.dispatchTouchEvent(ev))
      super.dispatchTouchEvent(ev)
    else
      true

}
