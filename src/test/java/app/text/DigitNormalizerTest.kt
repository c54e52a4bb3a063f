package app.text

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import app.api.APIClient
import app.api.ApiConfig
import app.directdebit.AmountTextWatcher
import app.directdebit.DirectDebitSheet
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Digit normalising where the app relies on it: a typed amount read as a number, a request body sent to the server. */
@RunWith(RobolectricTestRunner::class)
class DigitNormalizerTest {
    @Test
    fun persianDigitsWithArabicSeparatorsAreReadAsTheAmount() {
        val app = RuntimeEnvironment.getApplication()
        val sheet = DirectDebitSheet(false, null, null)
        sheet.tvToman = TextView(app)
        sheet.amountHint = TextView(app)
        // 1,600,000 is not below the 1,500,000 the hint asks for, so the hint goes
        AmountTextWatcher(sheet).afterTextChanged(SpannableStringBuilder("۱٬۶۰۰٬۰۰۰"))
        assertEquals(View.GONE, sheet.amountHint!!.visibility)
    }

    @Test
    fun requestBodyLeavesWithAsciiDigitsAndEverythingElseKept() {
        val server = MockWebServer()
        server.start()
        ApiConfig.baseUrl = server.url("/").toString()
        try {
            server.enqueue(MockResponse().setBody("{}"))
            val body = JsonObject().apply {
                addProperty("date", "۱۴۰۲/۰۵/۰۳")
                addProperty("volume", "١٢ واحد")
            }
            runBlocking { APIClient.createService("https://clientapi.mobilebank.example/api/", 10).saveRedemptionRequest(body) }
            assertEquals("""{"date":"1402/05/03","volume":"12 واحد"}""", server.takeRequest().body.readUtf8())
        } finally {
            ApiConfig.baseUrl = null
            server.shutdown()
        }
    }
}
