/*
 * Saves a Sejam profile through the ApiService and reports the outcome on resultLiveData or
 * errorLiveData, following the same main-dispatcher flow as the OTP update job. Its JSON lookups
 * use getBoolean and get, which throw on missing keys, and those throws decide the route. On a 2xx
 * reply such a throw falls back to publishing the body as a result. On a failed reply it reaches
 * the Throwable catch, which also feeds errorLiveData.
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

class SejamProfileJob(
    private val apiService: ApiService,
    private val requestBody: JsonObject,
    private val errorLiveData: MutableLiveData<String>,
    private val resultLiveData: MutableLiveData<ResponseBody>
) {
    suspend fun execute() {
        try {
            // Exceptions from the call itself skip the main-thread block and are reported by the
            // outer catch.
            val responseSejam = apiService.saveSejamProfile(requestBody)
            withContext(Dispatchers.Main) {
                try {
                    when {
                        responseSejam.isSuccessful -> {
                            // string() consumes the stream, so observers get a fresh body with the
                            // text.
                            val text = responseSejam.body()?.string()
                            val body = text?.toResponseBody(responseSejam.body()?.contentType())
                            try {
                                val jObjError = JSONObject(text!!)
                                // A missing or non-boolean "isSuccess" throws JSONException, so
                                // the catch below publishes the body as a success.
                                if (jObjError.getBoolean("isSuccess")) {
                                    resultLiveData.setValue(body)
                                    Log.d(
                                        "debugging tag", "success sejam profile:" +
                                                responseSejam.message()
                                    )
                                } else {
                                    // If "isSuccess" is false but "errorMessage" is absent, get
                                    // throws and the catch publishes the body to resultLiveData
                                    // rather than an error.
                                    errorLiveData.setValue(jObjError.get("errorMessage").toString())
                                }
                            } catch (e: Exception) {
                                // Body is not JSON: hand it on as is
                                resultLiveData.setValue(body)
                            }
                        }
                        else -> {
                            // This parse is not wrapped like the success branch. A null error
                            // body, or one without "Message", reaches the Throwable catch, which
                            // logs it and sets errorLiveData.
                            val jObjError = JSONObject(responseSejam.errorBody()!!.string())
                            errorLiveData.setValue(jObjError.get("Message").toString())
                            Log.d(
                                "debugging tag", "Error sejam profile:" +
                                        responseSejam.message()
                            )
                        }
                    }
                } catch (e: HttpException) {
                    // An HttpException here is only logged; errorLiveData is not set on this path.
                    MiscHelpers.logDebug(
                        "Exception sejam profile:",
                        e.message,
                        "debugging tag"
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Gives errorLiveData the exception's message, or the HTTP status message when
                    // that message is null, so a failed error-body parse still yields some text.
                    errorLiveData.setValue(e.message ?: responseSejam.message())
                    ErrorLogger.logDebug(
                        "Ooops sejam profile:Something else went wrong",
                        Unit,
                        "debugging tag"
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // postValue because this catch runs in the caller's context, which may be off the main
            // thread; a null message falls back to toString().
            errorLiveData.postValue(e.message ?: e.toString())
        }
    }
}
