package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import measurement.a_2
import measurement.g_2
import measurement.i_2
import measurement.j_2
import measurement.k_2

@SuppressLint("NewApi", "ClassVerificationFailure")
open class MeasurementManagerImplCommon(
       private val mMeasurementManager: MeasurementManager
) : F0.e_2() {

    /**
     * Suspends until the callback from O.b_2 resumes the continuation; g_2() supplies the executor
     * that callback runs on.
     */
    override suspend fun l(): Int =
            suspendCancellableCoroutine { continutation ->
                mMeasurementManager.getMeasurementApiStatus(
                        g_2(),
                        O.b_2(continutation))
            }

    /**
     * inputEvent is passed through unchanged, null included.
     */
    override suspend fun z(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ) {
        // Typed as Any because only completion matters; the value handed to the callback is
        // discarded.
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerSource(
                    attributionSource,
                    inputEvent,
                    g_2(),
                    O.b_2(continuation))
        }
    }

    override suspend fun A(request: i_2) {
        coroutineScope {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    /**
     * Same completion-only pattern as registerSource.
     */
    override suspend fun B(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerTrigger(
                    trigger,
                    g_2(),
                    O.b_2(continuation))
        }
    }

    open suspend fun E(request: a_2) {
        suspendCancellableCoroutine<Any> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    open suspend fun K(request: j_2) {
        suspendCancellableCoroutine<Any> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    open suspend fun M(request: k_2) {
        suspendCancellableCoroutine<Any> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }
}
