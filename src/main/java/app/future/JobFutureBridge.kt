/*
 * Carries a finished JobSupport's outcome into a CallbackToFutureAdapter completer when it is
 * invoked as a completion handler with the job's cause. A CancellationException cancels the
 * future, and any other throwable fails it. A null cause means normal completion, so the job's
 * final state is read and its unboxed value becomes the result. Each branch marks
 * attemptedSetting, then clears the completer's tag, future and cancellationFuture only when the
 * delegate accepts the change.
 */
package app.future

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.unboxState
import java.util.concurrent.CancellationException

class JobFutureBridge(
    val completer: CallbackToFutureAdapter.Completer<Any?>,
    val job: JobSupport,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?): Unit {
        if (cause != null) {
            if (cause is CancellationException) {
                completer.attemptedSetting = true
                val future: CallbackToFutureAdapter.SafeFuture<Any?>? = completer.future
                // cancel(true) returns false when the delegate is already done, so the completer's
                // references are dropped only when this call decided the outcome.
                if (future != null && future.delegate.cancel(true)) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            } else {
                completer.attemptedSetting = true
                val future: CallbackToFutureAdapter.SafeFuture<Any?>? = completer.future
                if (future != null && future.delegate.setException(cause)) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            }
        } else {
            // A null cause requires a final state: an Incomplete state throws, and an exceptional
            // completion rethrows its cause instead of setting the future.
            val state: Any? = job.state
            if (state is Incomplete) {
                throw IllegalStateException("This job has not completed yet")
            }
            if (state is CompletedExceptionally) {
                throw state.cause
            }
            val result: Any? = state.unboxState()
            completer.attemptedSetting = true
            val future: CallbackToFutureAdapter.SafeFuture<Any?>? = completer.future
            if (future != null && future.delegate.set(result)) {
                completer.tag = null
                completer.future = null
                completer.cancellationFuture = null
            }
        }
        return Unit
    }
}
