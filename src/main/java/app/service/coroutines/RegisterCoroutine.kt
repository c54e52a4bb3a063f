/*
 * Submits a registration request through ApiService and posts the result to LiveData: the response
 * body to modelLiveData on a 2xx status, and a server or fixed message to messageLiveData
 * otherwise. The request is made in the caller's coroutine context, and the Response is read on
 * Dispatchers.Main inside runCatching. Each of the three catch points (a thrown call, a parse
 * failure, a failure escaping withContext) posts a MessageRunnable with code 2 to the main looper
 * and ends the method.
 */
package app.service.coroutines

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.callbacks3.MessageRunnable
import com.google.gson.JsonObject
import ir.alnoro.app.model.RegisterModel
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import retrofit2.HttpException
import kotlinx.coroutines.withContext

class RegisterCoroutine(
    private val apiService: ApiService,
    private val requestBody: JsonObject,
    private val errorLiveData: MutableLiveData<String>,
    private val modelLiveData: MutableLiveData<RegisterModel>,
    private val messageLiveData: MutableLiveData<String>
    ) {
    suspend fun execute() {
        val data = try {
            apiService.register(requestBody)
        } catch (e: Exception) {
            e.printStackTrace()

            // The Handler moves the runnable to the UI thread, since this catch may run on a
            // background dispatcher.
            Handler(Looper.getMainLooper())
                .post(
                    MessageRunnable(
                        2,
                        messageLiveData))
            errorLiveData.value

            return
        }
        try {
            // The response is handled on the main thread
            withContext(Dispatchers.Main) {
                kotlin.runCatching {
                    when {
                        // Unlike the change-reinvest flow, a 2xx reply is not checked for an error
                        // flag.
                        data.raw().isSuccessful -> {


                            // body() is posted as is, so a 2xx response without a body posts null
                            // to observers.
                            modelLiveData.postValue(data.body())
                            Log.d("debugging tag", "success register:" + data.raw().message)
                        }

                        else -> {
                            val error = data.errorBody()
                            // The error body is a one-shot stream. Text that is not JSON, or that
                            // lacks "Message", ends in onFailure, which posts the generic message.
                            val jsonObj = JSONObject(error!!.string())
                            val message = jsonObj.getString("Message")
                            messageLiveData.postValue(message)
                            // This log records the HTTP status message, not the server text just
                            // parsed.
                            Log.d("debugging tag", "Error register:" + data.raw().message)


                        }
                    }
                }.onFailure {
                    // Unlike the change-reinvest flow, the runnable is posted for every throwable,
                    // HttpException included, and the type only chooses the log line.
                    Handler(Looper.getMainLooper())
                        .post(
                            MessageRunnable(
                                2,
                                messageLiveData))
                    when (it) {
                        is HttpException -> {
                            Log.d(
                                "debugging tag",
                                "Exception register:" + it.message
                            )
                        }
                        else -> {
                            it.printStackTrace()
                            Log.d(
                                "debugging tag",
                                "Ooops register:" + "Something else went wrong" + Unit
                            )
                        }
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Reached mainly when withContext or the onFailure handler throws, since runCatching
            // captures everything thrown in its block, and it reports the same message as a failed
            // call.
            Handler(Looper.getMainLooper())
                .post(
                    MessageRunnable(
                        2,
                        messageLiveData))
            errorLiveData.value
            return
        }
    }
}
