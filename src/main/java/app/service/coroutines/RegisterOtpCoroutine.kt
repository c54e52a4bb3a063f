/*
 * Requests a registration OTP through ApiService and posts either the parsed reply to
 * responseLiveData or error text to errorLiveData. The request runs in the caller's context, and
 * its Response is read on Dispatchers.Main inside runCatching. Unlike the other coroutines here,
 * it posts the exception's own text when the call fails, and it invokes RunnableDispatcher
 * directly instead of through a Handler.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.ui.listeners.RunnableDispatcher
import com.google.gson.JsonObject
import ir.alnoro.app.model.RegisterOtpModel
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import retrofit2.HttpException
import kotlinx.coroutines.withContext

class RegisterOtpCoroutine(
    private val apiService: ApiService,
    private val requestBody: JsonObject,
    private val responseLiveData: MutableLiveData<RegisterOtpModel>,
    private val errorLiveData: MutableLiveData<String>) {
    suspend fun execute() {
        // A failed call is printed, its message is posted to the error LiveData, and it returns.
        val data = try {
            apiService.sendRegisterOtp(requestBody)
        } catch (e: Exception) {
            e.printStackTrace()
            errorLiveData.postValue(e.message ?: e.toString())
            return
        }

        try {
            // The response is handled on the main thread
            withContext(Dispatchers.Main) {
                // A missing error body or an error JSON without "Message" throws here; onFailure
                // logs it and sets the connection-error message.
                kotlin.runCatching {
                    when {
                        // A 2xx status posts body() without an error-flag check, so a missing body
                        // posts null.
                        data.raw().isSuccessful -> {
                            responseLiveData.postValue(data.body())

                            Log.d("debugging tag", "success redemption otp:" + data.raw().message
                            )
                        }

                        else -> {
                            // The server's text comes from the Message key and, unlike the success
                            // branch, is not logged.
                            val error = data.errorBody()
                            val jsonObj = JSONObject(error!!.string())
                            val message = jsonObj.getString("Message")
                            errorLiveData.postValue(message)

                        }
                    }
                }.onFailure {
                    // run() is called directly because this block already executes on
                    // Dispatchers.Main, and it runs before the type check, so an HttpException
                    // triggers it too.
                    RunnableDispatcher(1, errorLiveData).run()
                    when (it) {
                        is HttpException -> {
                            Log.d(
                                "debugging tag",
                                "Exception redemption otp:" + it.message
                            )
                        }
                        else -> {
                            it.printStackTrace()
                            Log.d(
                                "debugging tag",
                                "Ooops redemption otp:" + "Something else went wrong  " + Unit
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // This catch only prints the exception and posts nothing to errorLiveData, so
            // observers get no message for failures that escape runCatching.
            e.printStackTrace()
            return
        }
    }
}
