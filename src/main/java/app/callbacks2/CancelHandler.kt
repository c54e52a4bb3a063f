/*
 * Cancels the wrapped Retrofit call each time it is invoked, whatever the cause.
 */
package app.callbacks2

import retrofit2.Call

class CancelHandler(
    val job: Call<*>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        job.cancel()
    }
}
