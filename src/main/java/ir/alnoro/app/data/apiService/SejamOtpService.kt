package ir.alnoro.app.data.apiService

import android.util.Log

import androidx.lifecycle.w_2

import app.api.ApiService

import com.google.gson.n_2

import app.net.body.B_2

import org.json.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

class SejamOtpService(
    private val service: ApiService,
    private val requestBody: n_2,
    private val messageResult: w_2<String>,
    private val responseResult: w_2<B_2?>
) {

    suspend fun main() {
        try {
            // If this call throws, the main-thread block is skipped and the outer catch calls
            // messageResult.j().
            val response = service.sendSejamOtp(requestBody)
            withContext(Dispatchers.Main) {
                try {
                    if (response.a.g()) {
                        // a successful HTTP response still carries its own success flag in the body
                        try {
                            // Any exception while parsing response.b or reading its fields falls
                            // back to passing response.b to responseResult.
                            val jsonObj = JSONObject(response.b!!.m())
                            if ((jsonObj.getBoolean("isSuccess"))) {
                                responseResult.i(response.b)
                                Log.d("debugging tag", "success sejam otp:" + response.a.s)
                            }
                            else{
                                // Read with get and toString, so a JSON null reaches messageResult
                                // as the text "null".
                                val message = jsonObj.get("errorMessage")
                                messageResult.i(message.toString())
                            }
                        } catch (e: Exception) {
                            responseResult.i(response.b)
                        }
                    } else {
                        // Here the message comes from response.c under "Message"; if parsing
                        // fails, the catches below only log and nothing is set.
                        val jsonObj =  JSONObject(response.c!!.m())
                        val message = jsonObj.getString("Message")
                        messageResult.i(message)
                        Log.d("debugging tag", "Error sejam otp:" + response.a.s)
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
            messageResult.j()
        }
    }
}
