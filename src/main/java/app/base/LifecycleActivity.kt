/*
 * Subscribes the activity, as an EventSubscriber, to AnalyticsHolder through one observer from
 * onCreate until onDestroy.
 */
package app.base

import analytics.AnalyticsHolder
import analytics.EventObserver
import analytics.EventSubscriber
import android.os.Bundle

/**
 * Registers an observer with [AnalyticsHolder] while created
 */
abstract class LifecycleActivity : ToolbarActivity(), EventSubscriber {

  /**
   * The lazy holds a single observer, so unregister receives the same object that register got.
   */
  private val observerLazy = lazy { EventObserver(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AnalyticsHolder.getInstance().register(observerLazy.value)
  }

  override fun onDestroy() {
    super.onDestroy()
    AnalyticsHolder.getInstance().unregister(observerLazy.value)
  }

}
