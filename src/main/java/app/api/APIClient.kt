/*
 * Builds Retrofit services for two servers on OkHttp clients with fixed timeouts, logging, cache
 * stripping and a 401 handler. Static getters delegate to one ServiceFactory, which creates each
 * service on first request and caches it in the object's public fields. After a 401,
 * UnauthorizedInterceptor wipes the stored login and restarts the app at the warm-up screen, at
 * most once per ten seconds.
 */
package app.api

import android.content.Context
import android.content.Intent
import app.support.LoginStorage
import app.util.HeaderInterceptor
import app.util.QueryEncodingInterceptor
import app.util.SharedPrefsCleaner
import com.google.gson.Gson
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.login.WarmUpActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object APIClient {
    /**
     * This and apiService are public and mutable, so setting one to null makes the next getter
     * call build a fresh client.
     */
    @JvmField
    var identityService: ApiService? = null
    @JvmField
    var apiService: ApiService?  = null
    @JvmField
    val factory = ServiceFactory()
    var sharedService: ApiService? = null
    /** The short-timeout client FundViewModel.getSmartReceipt builds once and reuses. */
    @JvmField
    var receiptService: ApiService? = null

    @JvmStatic
    fun getApiService(): ApiService = factory.getApiService()

    @JvmStatic
    fun getIdentityService(): ApiService = factory.getIdentityService()

    /** The calls made before sign-in (captcha, register OTP, counts): the same client and server. */
    @JvmStatic
    fun getPublicApiService(): ApiService = factory.getApiService()

    /**
     * Builds a new, uncached client on every call, for callers that need a timeout other than the
     * 60 seconds the cached services use.
     */
    @JvmStatic
    fun createService(baseUrl: String, timeoutInSeconds: Long): ApiService =
        factory.createService(baseUrl, timeoutInSeconds)
    class ServiceFactory {
        fun createService(baseUrl: String, timeoutInSeconds: Long): ApiService {
            // ApiConfig moves the URL onto the configured base (the local stand-in in tests).
            val builder = Retrofit.Builder().baseUrl(ApiConfig.url(baseUrl))
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BASIC
            // The timeout applies separately to connecting, reading and writing. Application
            // interceptors run in the order added, so the logger sees the request after
            // HeaderInterceptor has run. NoCacheInterceptor is a network interceptor and runs
            // after all of them.
            val httpClient = OkHttpClient.Builder()
                .connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                    .addInterceptor(HeaderInterceptor())
                .addInterceptor(interceptor)
               .addInterceptor(UnauthorizedInterceptor(AppGlobals.appContext))
                .addInterceptor(QueryEncodingInterceptor())
                .addNetworkInterceptor(NoCacheInterceptor())

            builder.client(httpClient.build())
            val gson = Gson()
            builder.addConverterFactory(GsonConverterFactory.create(gson))
            return builder.build().create(ApiService::class.java)
        }

        // Creates the main service on first call and reuses it afterward; getPublicApiService
        // returns this same instance.
        fun getApiService(): ApiService {
            if (apiService == null) {
                apiService = createService("https://clientapi.mobilebank.example/api/", 60)
            }
            return apiService!!
        }

        fun getIdentityService(): ApiService {
            if (identityService == null) {
                identityService = createService("https://identity.mobilebank.example/", 60)
            }
            return identityService!!
        }
    }

    /**
     * Each created client gets its own instance, so the redirect flag lives in a nested object
     * that all instances share.
     */
    class UnauthorizedInterceptor(private val context: Context) : Interceptor {
        object RedirectGuard {
            val redirecting = AtomicBoolean(false)
        }

        override fun intercept(chain: Interceptor.Chain): Response {
            val req = chain.request()
            val res = chain.proceed(req)

            // The response is always returned unchanged. compareAndSet lets only the first 401
            // start a redirect; later ones pass straight through until the flag is reset.
            if (res.code == 401 && UnauthorizedInterceptor.RedirectGuard.redirecting.compareAndSet(false, true)) {
                try {
                    SharedPrefsCleaner.clearPreference(AppGlobals.appContext, "Login")
                    SharedPrefsCleaner.clearPreference(AppGlobals.appContext, "LoginList")

                    LoginStorage.getInstance().saveToken("")
                    val intent = Intent(context, WarmUpActivity::class.java)
                    // NEW_TASK is required to start an activity from a non-activity context, and
                    // CLEAR_TASK drops the existing back stack.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
                // Allow another redirect only after a cool-down
                GlobalScope.launch {
                    // Runs only after a successful claim, clearing the flag ten seconds later so a
                    // later 401 can redirect again.
                    delay(10000)
                    UnauthorizedInterceptor.RedirectGuard.redirecting.set(false)
                }
            }

            return res
        }
    }
}
