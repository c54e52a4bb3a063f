package ir.alnoro.app.data.apiService

import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.api.ApiService

import com.google.gson.JsonObject

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

class SejamOtpService(
    private val service: ApiService,
    private val requestBody: JsonObject,
    private val messageResult: MutableLiveData<String>,
    private val responseResult: MutableLiveData<ResponseBody?>
) {

    suspend fun main() {
        try {
            // If this call throws, the main-thread block is skipped and the outer catch posts
            // the error message to messageResult.
            val response = service.sendSejamOtp(requestBody)
            withContext(Dispatchers.Main) {
                try {
                    if (response.raw().isSuccessful) {
                        // a successful HTTP response still carries its own success flag in the body
                        // string() consumes the stream, so observers get a fresh body with the text.
                        val text = response.body()?.string()
                        val body = text?.toResponseBody(response.body()?.contentType())
                        try {
                            // Any exception while parsing the body or reading its fields falls
                            // back to passing the body to responseResult.
                            val jsonObj = JSONObject(text!!)
                            if ((jsonObj.getBoolean("isSuccess"))) {
                                responseResult.setValue(body)
                                Log.d("debugging tag", "success sejam otp:" + response.raw().message)
                            }
                            else{
                                // Read with get and toString, so a JSON null reaches messageResult
                                // as the text "null".
                                val message = jsonObj.get("errorMessage")
                                messageResult.setValue(message.toString())
                            }
                        } catch (e: Exception) {
                            responseResult.setValue(body)
                        }
                    } else {
                        // Here the message comes from response.errorBody() under "Message"; if parsing
                        // fails, the catches below only log and nothing is set.
                        val jsonObj =  JSONObject(response.errorBody()!!.string())
                        val message = jsonObj.getString("Message")
                        messageResult.setValue(message)
                        Log.d("debugging tag", "Error sejam otp:" + response.raw().message)
                    }
                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception sejam otp:" + e.message)
                }
                catch (e: Throwable) {
                    Log.d("debugging tag", "Ooops sejam otp:Something else went wrong" + e.printStackTrace())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            messageResult.postValue(e.message ?: e.toString())
        }
    }
}
