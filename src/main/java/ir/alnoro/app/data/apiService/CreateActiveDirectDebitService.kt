/*
 * Sends a direct debit contract request, using the edit endpoint when requestJson is non-null and
 * the create endpoint otherwise, then publishes the outcome to LiveData on the main thread. A
 * successful HTTP response whose body is flagged isError sends its message to messageLiveData, and
 * any other successful body goes to resultLiveData. A non-2xx response has its JSON error body
 * parsed for an ErrorMessage field. Exceptions thrown by the network call itself are caught
 * outside the main-thread block and post an empty message through a main-looper Handler.
 */
package ir.alnoro.app.data.apiService

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import com.google.gson.JsonObject
import ir.alnoro.app.model.CreateActiveDirectDebitModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

class CreateActiveDirectDebitService(
    private val requestJson: String?,
    private val apiService: ApiService,
    private val requestBody: JsonObject,
    private val messageLiveData: MutableLiveData<String>,
    private val resultLiveData: MutableLiveData<CreateActiveDirectDebitModel>
) {
    suspend fun main() {
        try {
            // requestJson is only tested for null and its content is never read, so both branches
            // send the same requestBody.
            val result = if (requestJson != null) {
                apiService.editActiveDirectDebitContract(requestBody)
            } else {
                apiService.createActiveDirectDebitContract(requestBody)
            }

            // LiveData.value may only be set on the main thread, so all handling of the result
            // switches to Dispatchers.Main.
            withContext(Dispatchers.Main) {
                try {
                    if (result.raw().isSuccessful) {
                        // If the body is null, the !! throws and control goes to the Throwable
                        // handler below, which posts the fixed failure message.
                        val response = result.body()!!
                        if (response.isError) {
                            messageLiveData.value = response.message
                            Log.d(
                                "debugging tag",
                                "Error create schedule direct debit:" + result.raw().message
                            )
                        } else {
                            resultLiveData.value = response
                            Log.d(
                                "debugging tag",
                                "success create schedule direct debit:" + result.raw().message
                            )
                        }
                    } else {
                        // The error body is expected to be JSON with an ErrorMessage string. A
                        // non-JSON body or a missing key throws JSONException, which the Throwable
                        // handler catches.
                        val jObjError = JSONObject(result.errorBody()!!.string())
                        messageLiveData.value = jObjError.getString("ErrorMessage")
                        Log.d(
                            "debugging tag",
                            "Error create schedule direct debit:" + jObjError.getString("ErrorMessage")
                        )
                    }
                } catch (httpException: HttpException) {
                    Log.d("debugging tag", "Exception create schedule direct debit:" + httpException.message)
                } catch (e: Throwable) {
                    messageLiveData.value = "خطا در ثبت درخواست"
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops create schedule direct debit:" + "Something else went wrong  " + Unit)
                }
            }
        } catch (e: Exception) {
            // This catch runs on the caller's dispatcher rather than on Main, so the empty message
            // is posted to the main looper instead of being set directly.
            Handler(Looper.getMainLooper()).post {
                messageLiveData.value = ""
            }
            e.printStackTrace()
        }
    }

}
