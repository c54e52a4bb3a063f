/*
 * Posts the JSON object to saveExchangeRequest on the IO dispatcher and handles the reply on the
 * main thread. Errors become text in message and success becomes the parsed model in response. An
 * HTTP error reads ErrorMessage from the JSON error body. A 2xx reply whose body has isError set
 * shows that body's message. Only a clean 2xx reply is stored in response.
 */
package ir.alnoro.app.data.apiService

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.ui.listeners.RunnableDispatcher
import com.google.gson.JsonObject
import ir.alnoro.app.model.SaveExchangeRequestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

class SaveExchangeRequestService constructor(
    private val service: ApiService,
    private val gson: JsonObject,
    private val message: MutableLiveData<String>,
    private val response: MutableLiveData<SaveExchangeRequestModel>,
) {
    fun main() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = service.saveExchangeRequest(gson)
                withContext(Dispatchers.Main) {
                    try {
                        if (!result.isSuccessful) {
                            // The error body is read once as a string and must be a JSON object
                            // with an ErrorMessage key. If it is not, JSONException goes to the
                            // Throwable catch and the fixed message is shown.
                            val jObjError = JSONObject(result.errorBody()!!.string())
                            message.value = jObjError.getString("ErrorMessage")
                            Log.d(
                                "debugging tag",
                                "Error save exchange request:" + jObjError.getString("ErrorMessage")
                            )
                        } else {
                            // A successful HTTP status can still carry an application-level error,
                            // so the body's isError flag decides between message and response.
                            if (result.body()!!.isError) {
                                message.value = result.body()!!.message
                                Log.d(
                                    "debugging tag",
                                    "Error save exchange request:" + result.message()
                                )
                            } else {
                                response.value = result.body()
                                Log.d(
                                    "debugging tag",
                                    "success save exchange request:" + result.message()
                                )
                            }
                        }
                    } catch (e: HttpException) {
                        Log.d("debugging tag", "Exception save exchange request:" + e.message)
                    } catch (e: Throwable) {
                        // Any unexpected failure here, including a null body hitting !! or a
                        // malformed error body, shows this fixed Persian text.
                        message.value = "خطا در ثبت درخواست"
                        e.printStackTrace()
                        Log.d(
                            "debugging tag",
                            "Ooops save exchange request:Something else went wrong  " + Unit
                        )
                    }

                }
            } catch (e: Exception) {
                // This catch runs on the IO thread, so RunnableDispatcher with code 1 and message
                // is posted to the main looper rather than setting message here.
                Handler(Looper.getMainLooper()).post(
                    RunnableDispatcher(
                        1,
                        message
                    )
                )
                e.printStackTrace()
            }
        }
    }


}
