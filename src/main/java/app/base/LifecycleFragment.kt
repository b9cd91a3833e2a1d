/*
 * Fragment counterpart of the activity base: one EventObserver for this fragment is registered
 * with AnalyticsHolder in onCreate and removed in onDestroy, so it stays registered across view
 * teardown.
 */
package app.base

import analytics.AnalyticsHolder
import analytics.EventObserver
import analytics.EventSubscriber
import android.os.Bundle

/**
 * Registers an observer with [AnalyticsHolder] while created
 */
abstract class LifecycleFragment : ToolbarFragment(), EventSubscriber {

  /**
   * Built on first use in onCreate; the same object is later unregistered.
   */
  private val observerLazy = lazy { EventObserver(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AnalyticsHolder.getInstance().register(observerLazy.value)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    onViewStart()
  }

  override fun onDestroy() {
    super.onDestroy()
    AnalyticsHolder.getInstance().unregister(observerLazy.value)
  }

  override fun onViewStart() {
  }
}
