/*
 * Sends a Sejam OTP-update request and routes the outcome to two LiveData: resultLiveData for
 * accepted replies and errorLiveData for failure messages. The response is read on the main
 * dispatcher, since setValue needs the main thread. A 2xx body is also checked for an "isSuccess"
 * flag, so a rejection inside a successful HTTP reply still ends as an error. Exceptions from the
 * call itself reach errorLiveData through postValue.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.ui.helpers.MiscHelpers
import app.util.ErrorLogger
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class SejamOtpUpdateJob(
    private val apiService: ApiService,
    private val requestBody: JsonObject,
    private val errorLiveData: MutableLiveData<String>,
    private val resultLiveData: MutableLiveData<ResponseBody>
) {
    suspend fun execute() {
        try {
            // Exceptions thrown by the call, such as network failures, skip the main-thread block
            // and land in the outer catch.
            val responseSejam = apiService.sendSejamOtpForUpdate(requestBody)
            withContext(Dispatchers.Main) {
                try {
                    when {
                        responseSejam.isSuccessful -> {
                            // string() consumes the stream, so observers get a fresh body with the
                            // text.
                            val text = responseSejam.body()?.string()
                            val body = text?.toResponseBody(responseSejam.body()?.contentType())
                            try {
                                // If the body was null, text is null and !! throws; the catch
                                // below then publishes a null body to resultLiveData.
                                val jObjError = JSONObject(text!!)
                                // A body without "isSuccess" counts as a success, and a missing
                                // "errorMessage" gives an empty message.
                                if (jObjError.optBoolean("isSuccess", true)) {
                                    resultLiveData.setValue(body)
                                    Log.d(
                                        "debugging tag", "success sejam otp:" +
                                                responseSejam.message()
                                    )
                                } else {
                                    // Example: {"isSuccess":false,"errorMessage":"m"} sets
                                    // errorLiveData to "m" and leaves resultLiveData untouched.
                                    errorLiveData.setValue(jObjError.optString("errorMessage"))
                                }
                            } catch (e: Exception) {
                                // Body is not JSON: hand it on as is
                                resultLiveData.setValue(body)
                            }
                        }
                        else -> {

                            // A null or non-JSON error body, or one lacking "Message", falls back
                            // to the HTTP status message.
                            val errorText = responseSejam.errorBody()?.string()
                            val jObjError = try {
                                JSONObject(errorText.orEmpty())
                            } catch (e: Exception) {
                                JSONObject()
                            }
                            // Example: an error body {"Message":"x"} gives "x", while an empty
                            // error body gives the HTTP status message.
                            errorLiveData.setValue(jObjError.optString("Message", responseSejam.message()))
                            Log.d(
                                "debugging tag", "Error sejam otp:" +
                                        responseSejam.message()
                            )
                        }
                    }
                } catch (e: HttpException) {
                    MiscHelpers.logDebug(
                        "Exception sejam otp:",
                        e.message,
                        "debugging tag"
                    )
                } catch (e: Throwable) {
                    // Reached for any other failure inside the block; unlike the outer catch,
                    // nothing is sent to errorLiveData here.
                    e.printStackTrace()
                    ErrorLogger.logDebug(
                        "Ooops sejam otp:Something else went wrong",
                        Unit,
                        "debugging tag"
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // postValue is used because this catch runs in the caller's context, which need not be
            // the main thread; a null message falls back to the exception's toString().
            errorLiveData.postValue(e.message ?: e.toString())
        }
    }
}
