/*
 * Submits a redemption request body and reports the outcome to LiveData on the main thread. A body
 * flagged isError sends its message to messageLiveData, prefixed with the rule code only when
 * bRuleCode is 100023, and any other successful body goes to resultLiveData. A non-2xx response
 * has ErrorMessage read from its JSON error body. Exceptions from the network call are caught
 * outside the main-thread block and post an empty message through a main-looper Handler.
 */
package ir.alnoro.app.data.apiService

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import com.google.gson.JsonObject
import ir.alnoro.app.model.SaveRedemptionRequestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

class SaveRedemptionRequestService(
    private val apiService: ApiService,
    private val requestBody: JsonObject,
    private val messageLiveData: MutableLiveData<String>,
    private val resultLiveData: MutableLiveData<SaveRedemptionRequestModel>
) {
    suspend fun main() {
        try {
            val result = apiService.saveRedemptionRequest(requestBody)
            withContext(Dispatchers.Main) {
                try {
                    if (result.raw().isSuccessful) {
                        // A null body makes the !! throw, and the Throwable handler below then
                        // posts the fixed failure message.
                        val response = result.body()!!
                        if (response.isError) {
                            // For example, code 100023 with message "X" yields "100023 X", while
                            // any other code or a null code yields just "X".
                            if (response.bRuleCode != null && response.bRuleCode == 100023) {
                                messageLiveData.value =
                                    response.bRuleCode.toString() + " " + response.message
                            } else
                                messageLiveData.value = response.message
                            Log.d("debugging tag", "Error save redemption req:" + result.raw().message)
                        } else {
                            resultLiveData.value = response
                            Log.d("debugging tag", "success save redemption req:" + result.raw().message)
                        }
                    } else {
                        // A non-JSON error body or a missing ErrorMessage key throws
                        // JSONException, which also falls into the Throwable handler.
                        val jObjError = JSONObject(result.errorBody()!!.string())
                        messageLiveData.value = jObjError.getString("ErrorMessage")
                        Log.d("debugging tag", "Error save redemption req:" + jObjError.getString("ErrorMessage"))
                    }
                } catch (httpException: HttpException) {
                    Log.d("debugging tag", "Exception save redemption req:" + httpException.message)
                } catch (e: Throwable) {
                    messageLiveData.value = "خطا در ثبت درخواست"
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops save redemption req:" + "Something else went wrong  " + Unit)
                }
            }
        } catch (e: Exception) {
            // This catch runs on the calling dispatcher's thread, so the value is set through the
            // main looper.
            Handler(Looper.getMainLooper()).post {
                messageLiveData.value = ""
            }
            e.printStackTrace()
        }
    }
}
