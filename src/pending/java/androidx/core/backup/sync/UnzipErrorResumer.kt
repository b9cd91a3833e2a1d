package androidx.core.backup.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import unzip.UnzipException

/**
 * Resumes with a failure containing the unzip error message.
 */
class UnzipErrorResumer(private val continuation: Continuation<String>) : (String) -> Unit {
    /**
     * Fails the waiting coroutine with an UnzipException; like any continuation it may be resumed
     * only once.
     */
    override fun invoke(errorMessage: String) {
        continuation.resumeWithException(
            UnzipException("getFirebaseBackup unzip error, $errorMessage")
        )
    }
}
