/*
 * Turns a suspending topics request into a ListenableFuture for callers that cannot use
 * coroutines.
 */
package topics

import androidx.datastore.preferences.protobuf.n_2
import app.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import app.compat.AppUtils.Companion.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import p3.f_2

abstract class TopicsManagerFutures {

    /**
     * Runs the suspending topics request on the main dispatcher and exposes it as a
     * [ListenableFuture].
     */
    class Api33Ext4JavaImpl(
        topicsManager: f_2
    ) : TopicsManagerFutures() {
        private val a: n_2 = topicsManager

        fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse?> {
            // A new scope is created on each call with no parent job, and async starts at once;
            // its result or exception completes the returned future.
            return CoroutineScope(Dispatchers.Main).async {
                a.h(request)
            }.asListenableFuture()
        }
    }
}
