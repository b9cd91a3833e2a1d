/*
 * Calls Throwable.addSuppressed through reflection when the running Throwable class has a public
 * addSuppressed taking one Throwable, and does nothing otherwise. The lookup runs once, in the
 * nested companion's static initializer, and addSuppressedSafely reads that cached Method on every
 * call.
 */
package util.reflect

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableSuppressor {

    internal class SuppressionMethods {
        companion object {
            @JvmField
            val addSuppressedMethod: Method?

            init {
                val throwableMethods = Throwable::class.java.methods
                var addSuppressedMethod: Method? = null
                for (method in throwableMethods) {
                    if (method.name == "addSuppressed") {
                        val pts = method.parameterTypes
                        // Overloads with any other parameter count are skipped before the type
                        // check, so pts[0] is only read when exactly one parameter exists.
                        if (pts.size != 1) {
                            continue
                        }

                        if (pts[0] == Throwable::class.java) {
                            addSuppressedMethod = method
                            // The break keeps the first match; if no method matches, the field
                            // stays null.
                            break
                        }
                    }
                }
                // Looks for getSuppressed; the position found is not used
                run {
                    var i = 0
                    while (i < throwableMethods.size && throwableMethods[i].name != "getSuppressed") {
                        i++
                    }
                }
                this.addSuppressedMethod = addSuppressedMethod
            }
        }
    }

    open fun createLogger(): Random = Random

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        if (SuppressionMethods.addSuppressedMethod != null) {
            // cause is the receiver, so exception is attached to cause; anything addSuppressed
            // throws, such as passing the same object twice, comes back wrapped in
            // InvocationTargetException.
            SuppressionMethods.addSuppressedMethod.invoke(cause, exception)
        }
    }
}
