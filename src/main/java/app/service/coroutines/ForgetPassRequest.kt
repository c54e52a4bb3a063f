/*
 * Sends a forgot-password request and reports the outcome through two LiveData objects: the parsed
 * model on success, an error message otherwise. Reply handling runs inside Dispatchers.Main so
 * that setValue is called on the main thread.
 */
package app.service.coroutines

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.ui.listeners.RunnableDispatcher
import com.google.gson.JsonObject
import ir.alnoro.app.model.ForgetPassModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

suspend fun forgetPassRequest(
    service: ApiService,
    json: JsonObject,
    liveDataError: MutableLiveData<String>,
    model: MutableLiveData<ForgetPassModel>
) {
    try {
        val forgetPassModel = service.forgetPassword(json)
        withContext(Dispatchers.Main) {
            try {
                val response = forgetPassModel.raw()
                val forgetModel = forgetPassModel.body()
                if (response.isSuccessful) {
                    // Publishing the model needs both a 2xx status and the isSuccess flag. A null
                    // body throws here, and the Throwable catch then publishes the fixed message.
                    if (forgetModel!!.isSuccess) {
                        model.setValue(forgetModel)
                        Log.d("debugging tag", "success forget pass:" + response.message)
                    } else {
                        liveDataError.setValue(forgetModel.errorMessage)
                        Log.d("debugging tag", "Error forget pass:" + response.message)
                    }
                } else {
                    // A missing error body, invalid JSON or an absent ErrorMessage field throws
                    // and also ends in the Throwable catch.
                    val logError = JSONObject(forgetPassModel.errorBody()!!.string())

                    liveDataError.setValue(logError.getString("ErrorMessage"))
                    Log.d(
                        "debugging tag",
                        "Error forget pass:" + logError.getString("ErrorMessage")
                    )
                }
            } catch (hEx: HttpException) {//for retrofit2.HttpException
                Log.d("debugging tag", "Exception forget pass:" + hEx.message)
            } catch (e: Throwable) {//for other exceptions
                liveDataError.setValue("خطا در ثبت درخواست")
                e.printStackTrace()
                Log.d("debugging tag", "Ooops forget pass:Something else went wrong  " + Unit)
            }
        }
    } catch (e: Exception) {
        // This catch is reached when forgetPassword itself throws, outside the main-thread block,
        // so the error LiveData is updated through a Runnable posted to the main looper.
        Handler(Looper.getMainLooper()).post(RunnableDispatcher(1, liveDataError))
        e.printStackTrace()
    }
}
