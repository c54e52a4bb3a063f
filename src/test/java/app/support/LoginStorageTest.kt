package app.support

import android.content.Context
import app.api.APIClient
import app.api.ApiConfig
import ir.alnoro.app.R
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The token store as the app's own API client uses it: kept in the preference file, sent as the bearer header. */
@RunWith(RobolectricTestRunner::class)
class LoginStorageTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        ApiConfig.baseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        ApiConfig.baseUrl = null
        server.shutdown()
    }

    private fun authorizationSent(): String? {
        server.enqueue(MockResponse().setBody("{}"))
        runBlocking { APIClient.createService("https://clientapi.mobilebank.example/api/", 10).getCustomerEvidences() }
        return server.takeRequest().getHeader("Authorization")
    }

    @Test
    fun savedTokenIsKeptInThePreferenceFileAndSentAsBearer() {
        LoginStorage.getInstance().saveToken("tok-42")
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences(app.getString(R.string.agp_preference_file_key), Context.MODE_PRIVATE)
        assertEquals("tok-42", prefs.getString("Login", null))
        assertEquals("Bearer tok-42", authorizationSent())
    }

    @Test
    fun withoutTokenNoAuthorizationHeaderIsSent() {
        LoginStorage.getInstance().saveToken(null)
        assertNull(authorizationSent())
    }
}
