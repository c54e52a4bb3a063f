/*
 * Sends a profile update body through ApiService and reports the outcome through two LiveData
 * objects: responseLiveData gets the response body, and messageLiveData gets error text. On HTTP
 * success, the JSON flag "isSuccess" decides between publishing the body and publishing
 * "errorMessage". On HTTP failure, the error body's "Message" is published. Exceptions from the
 * call itself post their message with postValue, because they occur off the main thread.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

class SejamProfileUpdateCoroutine(
    private val apiService: ApiService,
    private val requestBody: JsonObject,
    private val messageLiveData: MutableLiveData<String>,
    private val responseLiveData: MutableLiveData<ResponseBody?>,
) {

    suspend fun run() {
        try {
            val result = apiService.updateSejamProfile(requestBody)
            withContext(Dispatchers.Main) {
                try {
                    val isSuccess = result.raw().isSuccessful

                    // string() consumes the stream, so observers get a fresh body with the text.
                    val successText = result.body()?.string()
                    // The rebuilt body keeps the original content type, so observers can still
                    // read the same text.
                    val successBody = successText?.toResponseBody(result.body()?.contentType())

                    if (isSuccess) {
                        // success case
                        try {
                            val responseBody = successText!!
                            val jsonObject = JSONObject(responseBody.toString())
                            // getBoolean throws if the key is missing or not a boolean. That sends
                            // control to the catch below, which publishes the body anyway.
                            val isSuccessCase = jsonObject.getBoolean("isSuccess")

                            if (isSuccessCase) {

                                responseLiveData.value = successBody

                                Log.d("debugging tag", "success sejam profile:" + result.raw().message)
                            } else {
                                // error case
                                val mess = jsonObject.optString("errorMessage")

                                messageLiveData.value = mess.toString()

                            }

                        } catch (e: Exception) {
                            // This also covers a null success text: the !! throws, and
                            // successBody, which is null in that case, is published.
                            responseLiveData.value = successBody
                        }

                    } else {
                        // error case

                        val responseBody = result.errorBody()!!.string()
                        val jsonObject = JSONObject(responseBody)
                        // get throws if "Message" is absent. The outer Throwable catch then only
                        // logs, and no message is posted.
                        val mess = jsonObject.get("Message")
                        messageLiveData.value = mess.toString()
                        Log.d("debugging tag", "Error sejam profile:" + result.raw().message)
                    }

                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception sejam profile:" + e.message)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops sejam profile:Something else went wrong" + Unit)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // When the exception has no message, its toString() is posted so observers still get
            // some text.
            messageLiveData.postValue(e.message ?: e.toString())


        }

    }
}
