/*
 * Completes a String continuation with an empty string whenever it is invoked as a no-argument
 * function.
 */
package androidx.core.backup.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes with empty string.
 */
class EmptyStringResumer(private val continuation: Continuation<String>) : () -> Unit {
    override fun invoke() {
        continuation.resume("")
    }
}
