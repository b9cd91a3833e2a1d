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
import androidx.fragment.app.p_2
import logging.DebugLogger
import ixbelia.absworkout.abexercises.abs.R
import views.FragmentViewFinder
import views.ViewDelegate
import views.ViewLookup

abstract class ToolbarFragment : p_2(), Toolbar.OnMenuItemClickListener {

  @LayoutRes
  abstract fun getLayout(): Int

  val toolbar: Toolbar? by ViewDelegate(ViewLookup(R.id.toolbar, FragmentViewFinder))

  /**
   * Only set in the create-view callback; reading it before that throws.
   */
  lateinit var rootView: View
  /**
   * Set in the attach callback; onBackClicked throws if it runs before attach.
   */
  lateinit var mActivity: Activity

  override fun U(activity: Activity) {
    super.U(activity)
    mActivity = activity
  }

  override fun W(savedInstanceState: Bundle?) {
    super.W(savedInstanceState)
    DebugLogger.getInstance().log(javaClass.simpleName + " onCreate")
  }

  override fun Y(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    DebugLogger.getInstance().log(javaClass.simpleName + " onCreateView")
    val root = inflater.inflate(getLayout(), container, false)
    rootView = root
    return root
  }

  /**
   * Toolbar setup, views and data run here, after the view exists, in that order.
   */
  override fun S(savedInstanceState: Bundle?) {
    super.S(savedInstanceState)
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

  /**
   * Every menu item click is reported as handled and does nothing more.
   */
  override fun onMenuItemClick(item: MenuItem?) = true

  override fun a0() {
    super.a0()
    onViewStart()
  }

  open fun onViewStart() {

  }

  override fun h0() {
    super.h0()
    DebugLogger.getInstance().log(javaClass.simpleName + " onResume")
  }

  override fun f0() {
    super.f0()
    DebugLogger.getInstance().log(javaClass.simpleName + " onPause")
  }

  override fun k0() {
    super.k0()
    DebugLogger.getInstance().log(javaClass.simpleName + " onStop")
  }

  override fun Z() {
    super.Z()
    DebugLogger.getInstance().log(javaClass.simpleName + " onDestroy")
  }

  final override fun l0(view: View) {

  }

  /**
   * Manage back pressed
   */
  open fun onBackClicked() {
    // By default back finishes the whole host activity, not only this fragment.
    mActivity.finish()
  }

  fun setToolbarTitle(title: String?) {
    toolbar?.setTitle(title)
  }
}
