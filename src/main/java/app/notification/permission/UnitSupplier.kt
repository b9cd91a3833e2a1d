/*
 * A shared no-op function object for any place that needs a () -> Unit callback.
 */
package app.notification.permission

object UnitSupplier : () -> Unit {
    override operator fun invoke(): Unit = Unit
}
