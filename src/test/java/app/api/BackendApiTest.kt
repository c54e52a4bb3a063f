package app.api

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.service.coroutines.CustomerRequestsCoroutine
import app.service.coroutines.LoginServiceCoroutine
import app.service.coroutines.RedemptionOtpJob
import app.support.LoginStorage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.alnoro.app.data.apiService.CaptchaService
import ir.alnoro.app.data.apiService.SaveRedemptionRequestService
import ir.alnoro.app.model.CaptchaModel
import ir.alnoro.app.model.CustomerRequestsModel
import ir.alnoro.app.model.LoginModel
import ir.alnoro.app.model.SaveRedemptionRequestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.BackendStub
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's own jobs and ApiService against the backend stand-in: captcha and login, a save then its list, 401. */
@RunWith(RobolectricTestRunner::class)
class BackendApiTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = BackendStub.start()
        ApiConfig.baseUrl = backend.url()
        APIClient.apiService = null
        APIClient.identityService = null
        LoginStorage.getInstance().saveToken("")
    }

    @After
    fun tearDown() {
        ApiConfig.baseUrl = null
        backend.stop()
    }

    /** Runs a job off the main thread while the main looper delivers what it posts to Dispatchers.Main. */
    private fun run(job: suspend () -> Unit) {
        val running = CoroutineScope(Dispatchers.IO).launch { job() }
        val end = System.currentTimeMillis() + 15_000
        while (!running.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("job did not finish", running.isCompleted)
    }

    private fun login(captchaAnswer: (CaptchaModel) -> String): LoginModel? {
        val captcha = MutableLiveData<CaptchaModel>()
        run { CaptchaService(APIClient.getApiService(), captcha).main() }
        val model = captcha.value!!
        val body = JsonParser.parseString(
            """{"loginName":"0012345679","password":"Test@1234","type":1,
               "captcha":{"value":${captchaAnswer(model)},"salt":"${model.salt}","hash":"${model.hashedCaptcha}"}}"""
        ) as JsonObject
        val result = MutableLiveData<LoginModel>()
        run { LoginServiceCoroutine(APIClient.getApiService(), body, MutableLiveData(), result).invoke() }
        return result.value
    }

    @Test
    fun captchaThenLoginStoresTheToken() {
        val answer = login { backend.captchaAnswer() }
        assertTrue(answer!!.isSuccess)
        assertEquals(answer.token, LoginStorage.getInstance().token)
        assertFalse(LoginStorage.getInstance().token.isEmpty())
    }

    @Test
    fun wrongCaptchaIsRefusedAndNoTokenKept() {
        val answer = login { (backend.captchaAnswer().toInt() + 1).toString() }
        assertFalse(answer!!.isSuccess)
        assertTrue(LoginStorage.getInstance().token.isEmpty())
    }

    @Test
    fun savedRedemptionAppearsInTheRequestList() {
        login { backend.captchaAnswer() }
        val api = APIClient.getApiService()
        run { RedemptionOtpJob(api, MutableLiveData<ResponseBody>()).run() }
        val body = JsonParser.parseString(
            """{"entity":{"volume":"10","redemptionOtp":"${backend.lastOtp()}","mutualFundCode":"11002"}}"""
        ) as JsonObject
        val saved = MutableLiveData<SaveRedemptionRequestModel>()
        val message = MutableLiveData<String>()
        run { SaveRedemptionRequestService(api, body, message, saved).main() }
        val id = saved.value?.result
        assertNotNull("save refused: " + message.value, id)

        val day = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        val list = MutableLiveData<CustomerRequestsModel>()
        run {
            CustomerRequestsCoroutine(
                day.format(Date(System.currentTimeMillis() - 86_400_000L)), day.format(Date(System.currentTimeMillis() + 86_400_000L)),
                "-1", "-1", "", 10, "desc", "id", api, list
            ).run()
        }
        assertTrue(list.value!!.result.any { it.id == id && it.mutualFundCode == "11002" })
    }

    @Test
    fun protectedCallWithoutTokenGets401() {
        val response = runBlocking { APIClient.getApiService().getCustomerEvidences() }
        assertEquals(401, response.code())
    }
}
