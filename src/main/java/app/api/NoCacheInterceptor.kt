/*
 * Keeps traffic uncached: marks each outgoing request no-cache and rewrites each response's cache
 * headers, removing ETag and Last-Modified so nothing can be revalidated.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.Response

internal class NoCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        builder.addHeader("Cache-Control", "no-cache, no-store, must-revalidate, max-age=0")
        builder.addHeader("Pragma", "no-cache")
        // On the request addHeader appends to any existing values, but on the response the old
        // values are removed first so only these remain.
        val response = chain.proceed(builder.build()).newBuilder()
        response.removeHeader("Cache-Control")
        response.addHeader("Cache-Control", "no-cache, no-store, must-revalidate, max-age=0")
        response.removeHeader("Pragma")
        response.addHeader("Pragma", "no-cache")
        response.removeHeader("ETag")
        response.removeHeader("Last-Modified")
        return response.build()
    }
}
