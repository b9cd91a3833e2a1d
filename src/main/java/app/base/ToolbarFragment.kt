/*
 * Base fragment that inflates the subclass layout into rootView, logs lifecycle steps and prepares
 * an optional toolbar. mActivity is set in onAttach and rootView in onCreateView; both are
 * lateinit, so reading them before those callbacks throws. Once the activity is created,
 * setupToolbar, initViews and initData run in that order, after the view exists.
 */
package app.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.d0_2
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import logging.DebugLogger
import ixbelia.absworkout.abexercises.abs.R
import views.FragmentViewFinder
import views.ViewDelegate
import views.ViewLookup

abstract class ToolbarFragment : Fragment(), Toolbar.OnMenuItemClickListener {

  @LayoutRes
  abstract fun getLayoutResId(): Int

  /**
   * Looked up by R.id.toolbar through FragmentViewFinder; null when the layout has none, so
   * helpers using it do nothing.
   */
  val toolbar: Toolbar? by ViewDelegate(ViewLookup(R.id.toolbar, FragmentViewFinder))

  lateinit var rootView: View
  lateinit var mActivity: Activity

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    mActivity = activity
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    DebugLogger.getInstance().log(javaClass.simpleName + " onCreate")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    DebugLogger.getInstance().log(javaClass.simpleName + " onCreateView")
    // attachToRoot is false: the fragment manager adds the returned view to the container itself.
    val root = inflater.inflate(getLayoutResId(), container, false)
    rootView = root
    return root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    DebugLogger.getInstance().log(javaClass.simpleName + " onActivityCreated")
    setupToolbar()
    initViews()
    initData()
  }

  /**
   * Prepares the toolbar view
   */
  open fun setupToolbar() {
    toolbar?.apply { d0_2.f0(this) }
  }

  open fun initViews() {

  }

  open fun initData() {

  }

  override fun onMenuItemClick(item: MenuItem?) = true

  override fun onDestroyView() {
    super.onDestroyView()
    onViewStart()
  }

  /**
   * Called at the end of onDestroyView; empty by default for subclasses to override.
   */
  open fun onViewStart() {

  }

  override fun onResume() {
    super.onResume()
    DebugLogger.getInstance().log(javaClass.simpleName + " onResume")
  }

  override fun onPause() {
    super.onPause()
    DebugLogger.getInstance().log(javaClass.simpleName + " onPause")
  }

  override fun onStop() {
    super.onStop()
    DebugLogger.getInstance().log(javaClass.simpleName + " onStop")
  }

  override fun onDestroy() {
    super.onDestroy()
    DebugLogger.getInstance().log(javaClass.simpleName + " onDestroy")
  }

  /**
   * Final and empty, so subclasses cannot hook here; view setup belongs in initViews, which runs
   * from onActivityCreated.
   */
  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

  }

  /**
   * Manage back pressed
   */
  open fun onBackClicked() {
    // Default back handling closes the whole host activity, not only this fragment.
    mActivity.finish()
  }

  fun setToolbarTitle(title: String?) {
    toolbar?.setTitle(title)
  }

  /**
   * True while the fragment is attached to its activity.
   */
  fun isReady(): Boolean = isAdded && activity != null
}
