/*
 * Wraps the platform MeasurementManager so that each of its callback-based calls becomes a
 * suspending function. Every method suspends in a cancellable coroutine and hands the continuation
 * to the manager as an OutcomeReceiver through asOutcomeReceiver. That receiver resumes the caller
 * with the result, or throws the reported error from the suspended call. Runnable::run as the
 * executor runs the callback directly on whichever thread the manager delivers it. The methods
 * share only the manager fetched at construction.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Client for interacting with the Attribution Reporting API.
 */
class MeasurementClient(context: Context) {

    /**
     * Fetched once at construction; the !! throws NullPointerException when the system service is
     * absent, so constructing the client fails there.
     */
    private val measurementManager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)!!

    /**
     * Returns the Int status exactly as the manager passes it to the receiver.
     */
    public suspend fun getApiStatus(): Int = suspendCancellableCoroutine { continuation ->
        measurementManager.getMeasurementApiStatus(
            Runnable::run,
            continuation.asOutcomeReceiver(),
        )
    }

    public suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        // The outcome is typed Any and discarded, so callers see only normal return on success or
        // a thrown error; inputEvent is forwarded as given, null included.
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerSource(
                uri,
                inputEvent,
                Runnable::run,
                continuation.asOutcomeReceiver(),
            )
        }
    }

    public suspend fun registerTrigger(uri: Uri) {
        // No invokeOnCancellation is registered, so cancelling the caller only stops the wait and
        // does not reach the platform call.
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerTrigger(
                uri,
                Runnable::run,
                continuation.asOutcomeReceiver(),
            )
        }
    }

    /**
     * The requests are the platform types, as the platform calls take them.
     */
    public suspend fun registerWebTrigger(webTriggerRequest: WebTriggerRegistrationRequest) {
        // The request object is forwarded unchanged; any error it causes surfaces as an exception
        // here.
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerWebTrigger(
                webTriggerRequest,
                Runnable::run,
                continuation.asOutcomeReceiver(),
            )
        }
    }

    /**
     * Same as registerWebTrigger, with the source request forwarded unchanged.
     */
    public suspend fun registerWebSource(webSourceRequest: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerWebSource(
                webSourceRequest,
                Runnable::run,
                continuation.asOutcomeReceiver(),
            )
        }
    }

    /**
     * Returns once the manager reports completion, or throws its error.
     */
    public suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.deleteRegistrations(
                deletionRequest,
                Runnable::run,
                continuation.asOutcomeReceiver(),
            )
        }
    }
}
