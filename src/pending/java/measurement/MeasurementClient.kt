/*
 * Exposes the platform attribution measurement service as suspend functions.
 * MeasurementManagerImpl turns each callback-based MeasurementManager call into a suspension: the
 * continuation is handed to AppUtils.createLazyValue, and its result is passed as the callback
 * that finishes the call, so each method returns only once the platform reports back.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.compat.AppUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Executor

abstract class MeasurementClient {

    abstract suspend fun getApiStatus(): Int

    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    )

    abstract suspend fun registerTrigger(trigger: Uri)

    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerImpl(context: Context) : MeasurementClient() {

        // Stored as a non-null property, so the class should only be created where the measurement
        // system service is available.
        val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        // Resumes with the integer status that the platform reports for the measurement API.
        override suspend fun getApiStatus(): Int {
            return suspendCancellableCoroutine { continuation ->
                manager.getMeasurementApiStatus(ReceiverExecutor(0), AppUtils.createLazyValue(continuation))
            }
        }

        override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            suspendCancellableCoroutine { continuation ->
                manager.registerSource(attributionSource, inputEvent, ReceiverExecutor(0),
                    AppUtils.createLazyValue(continuation))
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine { continuation ->
                manager.registerTrigger(trigger, Executor {
                        // Runs the callback directly on whatever thread delivers it, unlike the
                        // other calls, which use ReceiverExecutor.
                        command -> command.run()
                }, AppUtils.createLazyValue(continuation))
            }
        }

        suspend fun deleteByRequest(request: DeletionRequestData) {
            suspendCancellableCoroutine<Unit> {
                DeletionRequest.Builder()
                // Always fails.
                throw NullPointerException()
            }
        }

        suspend fun deleteByFilter(filter: DeletionFilter) {
            suspendCancellableCoroutine<Unit> {
                // Always fails.
                throw NullPointerException()
            }
        }

        suspend fun deleteAll(params: DeletionOptions) {
            suspendCancellableCoroutine<Unit> {
                // Always fails.
                throw NullPointerException()
            }
        }
    }
}
