/*
 * Sends a scheduled direct-debit request, creating it or editing it depending on a type flag, and
 * publishes the outcome to LiveData. The network call runs in the caller's context, and the result
 * is handled inside Dispatchers.Main because LiveData values may only be set on the main thread.
 * An error flagged inside a successful body, or an "ErrorMessage" field from an error body, goes
 * to the error LiveData; otherwise the parsed model is published. Exceptions thrown by the call
 * itself are reported by posting a RunnableDispatcher to the main looper.
 */
package app.service.coroutines

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.api.ApiService
import app.ui.listeners.RunnableDispatcher
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import ir.alnoro.app.model.CreateScheduleDirectDebitModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class CreateScheduleDirectDebitJob(private val type: Int, private val mApiService: ApiService, private val createScheduleDirectDebitBodyClass: JsonObject, private val createScheduleErrorMessage: MutableLiveData<String>, private val createScheduleDirectDebitModel: MutableLiveData<CreateScheduleDirectDebitModel>) {
     suspend fun main(scope:CoroutineScope) {
        try {

            var response: Response<CreateScheduleDirectDebitModel>
            // Type 0 creates a schedule; any other value edits one with the same body.
            if (type == 0) {
                response = mApiService.createScheduledDirectDebit(createScheduleDirectDebitBodyClass)
            } else {
                response = mApiService.editScheduledDirectDebit(createScheduleDirectDebitBodyClass)

            }
            withContext(Dispatchers.Main) {

                try {
                    if (response.isSuccessful) {
                        // An HTTP success can still carry an application error through isError, so
                        // its message is shown instead of the model; a null body throws here and
                        // falls to the fixed text below.
                        if (response.body()!!.isError) {
                            createScheduleErrorMessage.value = response.body()!!.message
                            Log.d("debugging tag", "Error create schedule direct debit:" + response.message())
                        } else {
                            createScheduleDirectDebitModel.value = response.body()
                            Log.d("debugging tag", "success create schedule direct debit:" + response.message())
                        }
                    } else {
                        // Non-2xx responses are expected to carry JSON with an "ErrorMessage" key;
                        // a missing body, invalid JSON or a missing key throws and ends in the
                        // Throwable branch.
                        val jsinJsonObject = JSONObject(response.errorBody()!!.string())
                        createScheduleErrorMessage.value = jsinJsonObject.getString("ErrorMessage")
                        Log.d("debugging tag", "Error create schedule direct debit:" + jsinJsonObject.getString("ErrorMessage"))
                    }

                } catch (ex: HttpException) {

                    Log.d("debugging tag", "Exception create schedule direct debit:" + ex.message)

                } catch (ex: Throwable) {
                    createScheduleErrorMessage.value = "خطا در ثبت درخواست"
                    ex.printStackTrace()
                    Log.d("debugging tag", "Ooops create schedule direct debit:Something else went wrong  " + Unit)
                }
            }
        } catch (e: Exception) {
            // This catch runs outside the main-thread block, so the Handler post moves the error
            // report onto the main thread.
            Handler(Looper.getMainLooper()).post(RunnableDispatcher(1, createScheduleErrorMessage))
            e.printStackTrace()
        }
    }
}
