package app.util

import app.installation.DateFormatter
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * Passes each outgoing request body through DateFormatter.format before sending. Form bodies are
 * rebuilt field by field. Multipart bodies are sent unchanged.
 */
class QueryEncodingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        val body = request.body
        val method = request.method

        when (body) {
            is FormBody -> {
                val formBuilder = FormBody.Builder()
                for (i in 0 until body.size) {
                    val name = body.name(i)
                    // Only values are converted and field names stay as sent; the !! throws if the
                    // conversion returns null.
                    val value = DateFormatter.format(
                        body.value(i)
                    )!!

                    formBuilder.add(name, value)
                }

                requestBuilder.method(
                    method = method,
                    body = formBuilder.build()
                )

                return chain.proceed(requestBuilder.build())
            }

            is MultipartBody -> return chain.proceed(request)
        }

        // Any other body is read whole in its declared charset, or UTF-8 when none is set. A read
        // failure gives null, so the original request is sent.
        val bodyString = body?.let {
            try {
                val buffer = Buffer().also { buffer -> it.writeTo(buffer) }
                val charset = it.contentType()?.charset() ?: Charsets.UTF_8
                buffer.readString(charset)
            } catch (e: IOException) {
                null
            }
        }

        // An IOException while converting or rebuilding also falls back to sending the original
        // request.
        try {
            bodyString?.let {
                val language = DateFormatter.format(it)!!
                val contentType = body?.contentType()

                requestBuilder.method(
                    method = method,
                    body = language.toRequestBody(contentType)
                )
                return chain.proceed(requestBuilder.build())
            }
        } catch (e: IOException) {
            // fall back to the unmodified request below
        }
        return chain.proceed(request)
    }
}
