package app.base

import analytics.AnalyticsHolder
import analytics.EventObserver
import analytics.EventSubscriber
import android.os.Bundle

/**
 * Registers an observer with [AnalyticsHolder] while created
 */
abstract class LifecycleFragment : ToolbarFragment(), EventSubscriber {

  private val observerLazy = lazy { EventObserver(this) }

  override fun W(savedInstanceState: Bundle?) {
    super.W(savedInstanceState)
    // Pairs with the unregister in Z(), which uses the same lazy observer.
    AnalyticsHolder.getInstance().register(observerLazy.value)
  }

  /**
   * This also calls onViewStart, so a subclass calling super may run it more than once.
   */
  override fun a0() {
    super.a0()
    onViewStart()
  }

  override fun Z() {
    super.Z()
    AnalyticsHolder.getInstance().unregister(observerLazy.value)
  }

  override fun onViewStart() {
  }
}
