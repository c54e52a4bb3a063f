/*
 * Requests a one-time password, optionally as a resend, and reports either the raw response body
 * or an error message through two LiveData objects. Results are written on the main thread. A
 * failed HTTP status yields the server's message text, and an exception from the request itself is
 * posted as its localized message.
 */
package ir.alnoro.app.data.apiService

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class PodOtpService(
    private val apiService: ApiService,
    private val resend: Boolean,
    private val podLiveData: MutableLiveData<ResponseBody>,
    private val messageLiveData: MutableLiveData<String>
) {
    suspend fun main() {
        try {
            val call = apiService.sendPodOtp(resend)
            withContext(Dispatchers.Main) {
                try {
                    if (call.raw().isSuccessful) {
                        podLiveData.value = call.body()
                        Log.d("debugging tag", "success pod otp:" + call.raw().message)
                    } else {
                        // If the error body is absent or not JSON, the exception falls to the
                        // Throwable catch below and no message is set.
                        val jsonError = JSONObject(call.errorBody()!!.string())
                        // The error text may come under either key
                        try {
                            messageLiveData.value = jsonError.getString("Message")
                        } catch (e: Exception) {
                            // If neither key exists this throws too, and the failure is only
                            // logged.
                            messageLiveData.value = jsonError.getString("ErrorMessage")
                        }
                        Log.d("debugging tag", "Error pod otp:" + call.raw().message)
                    }
                } catch (httpException: HttpException) {
                    Log.d("debugging tag", "Exception pod otp:" + httpException.message)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    Log.d("debugging tag", "Ooops pod otp:Something else went wrong  " + Unit)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // postValue is used because this catch can run off the main thread, before any switch
            // to Main.
            messageLiveData.postValue(e.localizedMessage ?: e.toString())
        }
    }
}
