/*
 * Wraps the platform MeasurementManager in the androidx suspend-based MeasurementManager API. Each
 * bridged method passes the platform an outcome receiver built from the current continuation, with
 * Runnable::run as the executor. The callback therefore runs on whatever thread the platform uses
 * and resumes the waiting caller directly. Success returns to the caller and an error is rethrown
 * to it. The S and Api33 subclasses add nothing and reuse this behaviour.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.SourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest

@SuppressLint("NewApi", "ClassVerificationFailure")
open class MeasurementManagerImplCommon(
       private val mMeasurementManager: MeasurementManager
) : androidx.privacysandbox.ads.adservices.measurement.MeasurementManager() {

    /**
     * Suspends until the outcome receiver resumes the continuation; Runnable::run is the executor
     * that callback runs on.
     */
    override suspend fun getMeasurementApiStatus(): Int =
            suspendCancellableCoroutine { continutation ->
                mMeasurementManager.getMeasurementApiStatus(
                        Runnable::run,
                        continutation.asOutcomeReceiver())
            }

    /**
     * The result value is dropped, and the call returns once the platform reports success. No
     * cancellation handler is registered, so cancelling the caller does not withdraw the platform
     * request.
     */
    override suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerSource(
                    attributionSource,
                    inputEvent,
                    Runnable::run,
                    continuation.asOutcomeReceiver())
        }
    }

    override suspend fun registerSource(request: SourceRegistrationRequest) {
        coroutineScope {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    /**
     * Uses the same bridge as registerSource, for a trigger URI.
     */
    override suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerTrigger(
                    trigger,
                    Runnable::run,
                    continuation.asOutcomeReceiver())
        }
    }

    override suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Any> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    override suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Any> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    override suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Any> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }
}
