/*
 * Base activity that sets up its layout, logs each lifecycle step to DebugLogger and offers
 * toolbar helpers. onCreate sets the subclass layout, then runs initListeners, initViews and
 * initData in that order. setupToolbar is not called here, so subclasses that want the tinted back
 * icon call it themselves; the AppCompat delegate is fetched once and cached.
 */
package app.base

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.d0_2
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import config.ActionConfig
import logging.DebugLogger
import ixbelia.absworkout.abexercises.abs.R
import bindview.ActivityViewFinder
import views.ViewDelegate
import views.ViewLookup

/**
 * Provides static toolbar in activity
 */
abstract class ToolbarActivity : androidx.appcompat.app.AppCompatActivity(), Toolbar.OnMenuItemClickListener {

  @LayoutRes
  abstract fun getLayoutResId(): Int

  /**
   * Nullable: with a layout lacking R.id.toolbar, every toolbar helper here does nothing through
   * its safe calls.
   */
  val toolbar: Toolbar? by ViewDelegate(ViewLookup(R.id.toolbar, ActivityViewFinder.INSTANCE))

  private var compatDelegate: androidx.appcompat.app.AppCompatDelegate? = null

  fun setToolbarTitle(@StringRes titleRes: Int) {
    toolbar?.setTitle(titleRes)
  }

  fun setToolbarTitle(title: String?) {
    toolbar?.setTitle(title)
  }

  fun setToolbarTitleRes(@StringRes titleRes: Int) = setToolbarTitle(titleRes)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    DebugLogger.getInstance().log(javaClass.simpleName + " onCreate")
    // Layout comes first so the init hooks can reach its views.
    setContentView(getLayoutResId())
    initListeners()
    initViews()
    initData()
  }

  /**
   * Applies the status bar mode and the back icon to the toolbar
   */
  fun setupToolbar() {
    val lightMode = getString(R.string.enable_status_bar_light_mode)
    // The resource string is parsed with toBoolean, so only a case-insensitive "true" counts; any
    // other text is false.
    d0_2.n0(lightMode.toBoolean(), this)
    setBackIcon(R.drawable.ic_toolbar_back)
    toolbar?.let { d0_2.f0(it) }
  }

  final override fun onStart() {
    super.onStart()
    DebugLogger.getInstance().log(javaClass.simpleName + " onStart")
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


  open fun initViews() {
  }

  open fun initListeners() {
  }

  open fun initData() {
  }

  open fun onToolbarRightTextClick(view: View) {

  }

  final override fun onMenuItemClick(item: MenuItem?) = true

  open fun setBackIcon(@DrawableRes icon: Int) {
    // getDrawable may return null; then the toolbar gets a null navigation icon, yet the back
    // listener is still set.
    androidx.core.content.ContextCompat.getDrawable(this@ToolbarActivity, icon)
      ?.apply {
        // SRC_IN tints the icon with the toolbar text colour while keeping its shape;
        // auto-mirroring flips it for right-to-left layouts.
        setColorFilter(androidx.core.content.ContextCompat.getColor(this@ToolbarActivity, R.color.default_toolbar_text_color), PorterDuff.Mode.SRC_IN)
        isAutoMirrored = true
      }
      .also {
        toolbar?.navigationIcon = it
        // Back taps go to onBackPressed; NavBackActivity overrides this method to route them
        // elsewhere.
        toolbar?.setNavigationOnClickListener { onBackPressed() }
      }
  }

  /**
   * Wraps the base context through [ActionConfig]
   */
  final override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(ActionConfig.wrapContext(newBase))
  }

  final override fun getDelegate(): androidx.appcompat.app.AppCompatDelegate {
    // The first call caches the delegate from super; later calls return the cached object.
    return compatDelegate ?: let {
      // AppCompat 1.2+ keeps the locale of the wrapped base context, so the platform delegate is used as is.
      super.getDelegate().also {
        compatDelegate = it
      }
    }
  }

}
