/*
 * Sends a password reset that carries an otp, a national id and a captcha, and reports the result
 * on the main dispatcher. A successful HTTP reply with isSuccess set goes to successLiveData, and
 * one with isSuccess false gives its errorMessage to errorLiveData. A failed HTTP reply gives
 * errorLiveData the "Message" field of its JSON error body. Exceptions while handling the reply
 * are only logged. Exceptions raised while building or sending the request post a
 * RunnableDispatcher to the main looper.
 */
package app.service.coroutines

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.ui.listeners.RunnableDispatcher
import ir.alnoro.app.model.ChangePassWithOtpModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

class ChangePasswordWithOtpCoroutine(
    private val value: Int,
    private val salt: String,
    private val hash: String,
    private val confirmPassword: String,
    private val nationalId: String,
    private val newPassword: String,
    private val otp: String,
    private val apiService: ApiService,
    private val successLiveData: MutableLiveData<ChangePassWithOtpModel>?,
    private val errorLiveData: MutableLiveData<String>
) {

    suspend operator fun invoke() {
        try {
            // The captcha fields go into their own object, which is nested under the "captcha" key
            // of the request body.
            val captchaObj = JSONObject().apply {
                put("value", value)
                put("salt", salt)
                put("hash", hash)
            }
            val body = JSONObject().apply {
                put("confirmPassword", confirmPassword)
                put("nationalId", nationalId)
                put("newPassword", newPassword)
                put("otp", otp)
                put("captcha", captchaObj)
            }
            val response = apiService.changePasswordWithOtp(body.toString().toJsonObject())
            withContext(Dispatchers.Main) {
                try {

                    // HTTP status is checked before body() is read, because Retrofit fills body()
                    // only for successful replies and puts the payload of failed ones in
                    // errorBody().
                    if (response.raw().isSuccessful) {
                        if (response.body()!!.isSuccess) {
                            // If successLiveData is null, this assertion throws into the Throwable
                            // catch below, so neither LiveData receives anything.
                            successLiveData!!.value = response.body()
                            Log.d("debugging tag","success set pass:${response.raw().message}")
                        } else {
                            errorLiveData.value = response.body()!!.errorMessage
                        }
                    } else {
                        // failed call: the server's message comes from the error body
                        errorLiveData.value = JSONObject(response.errorBody()!!.string()).getString("Message")
                    }

                } catch (e: HttpException) {

                    Log.d("debugging tag","Exception set pass:${e.message}")

                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag","Ooops set pass:Something else went wrong  $Unit")
                }
            }
        } catch (e: Exception) {
            // This catch runs on the caller's dispatcher, not Main, so the error runnable is posted to
            // the main looper to reach errorLiveData.
            Handler(Looper.getMainLooper()).post(RunnableDispatcher(1, errorLiveData))
            e.printStackTrace()
        }
    }
}
