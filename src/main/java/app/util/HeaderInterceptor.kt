package app.util

import app.support.LoginStorage
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored token as "Authorization: Bearer <token>" with every request. While no token is
 * stored (before sign-in, after logout) requests go without the header.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = LoginStorage.getInstance().token
        if (token.isEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
