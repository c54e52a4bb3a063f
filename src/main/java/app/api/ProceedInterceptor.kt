/*
 * Passes each request on unchanged, as a rebuilt copy of itself.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.Response

internal class ProceedInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().build())
    }
}
