/*
 * Sends a change-reinvest request through ApiService and reports the outcome through two LiveData
 * objects: the parsed model on success, a text message otherwise. The request is made in the
 * caller's coroutine context, and the Response is then read on Dispatchers.Main inside
 * runCatching. Failures feed messageLiveData at three points: a thrown call, an error while
 * reading the response, and anything escaping withContext.
 */
package app.service.coroutines

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.ui.listeners.RunnableDispatcher
import com.google.gson.JsonObject
import ir.alnoro.app.model.ChangeReinvestModel
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import retrofit2.HttpException
import kotlinx.coroutines.withContext

class ChangeReinvestCoroutine(
    private val apiService: ApiService,
    private val requestBody: JsonObject,
    private val messageLiveData: MutableLiveData<String>,
    private val modelLiveData: MutableLiveData<ChangeReinvestModel>) {
    suspend fun execute() {
        // data is the Retrofit Response; if the call throws, such as on a network error, none of
        // the response handling below runs.
        val data = try {
            apiService.changeReinvestFund(requestBody)
        } catch (e: Exception) {
            // Posting through a main-looper Handler queues the runnable on the UI thread, because
            // this catch may run on a background dispatcher.
            Handler(Looper.getMainLooper()).post(
                RunnableDispatcher(
                    1,
                    messageLiveData))
            e.printStackTrace()
            return
        }
        try {
            // The response is handled on the main thread
            withContext(Dispatchers.Main) {
                kotlin.runCatching {
                    when {
                        // isSuccessful on the raw OkHttp response means a code from 200 to 299,
                        // but a 2xx reply can still carry an application error flagged by isError.
                        data.raw().isSuccessful -> {
                            // A 2xx reply with no body makes the !! throw a NullPointerException,
                            // which onFailure turns into the fixed message.
                            if (data.body()!!.isError) {
                                messageLiveData.postValue(data.body()!!.message)
                                Log.d("debugging tag", "Error change reinvest:" + data.raw().message
                                )
                            } else {
                                // postValue delivers on the main thread later, and if several
                                // posts land before then, observers see only the last.
                                modelLiveData.postValue(data.body())
                                Log.d("debugging tag", "success change reinvest:" + data.raw().message
                                )
                            }
                        }

                        else -> {
                            val error = data.errorBody()
                            // Any failure here falls to the else branch of onFailure, whether the
                            // error body is missing, is not JSON, or lacks the ErrorMessage key,
                            // which the register coroutines read as Message.
                            val jsonObj = JSONObject(error!!.string())
                            val message = jsonObj.getString("ErrorMessage")
                            messageLiveData.postValue(message)
                            Log.d("debugging tag", "Error change reinvest:" + message
                            )


                        }
                    }
                }.onFailure {
                    // An HttpException is only logged and posts nothing, while every other
                    // throwable posts the fixed message text.
                    when (it) {
                        is HttpException -> {
                            Log.d(
                                "debugging tag",
                                "Exception change reinvest:" + it.message
                            )
                        }
                        else -> {
                            messageLiveData.postValue("خطا در ثبت درخواست")
                            it.printStackTrace()
                            Log.d(
                                "debugging tag",
                                "Ooops change reinvest:" + "Something else went wrong  " + Unit
                            )
                        }
                    }

                }
            }
        } catch (e: Exception) {
            // runCatching captures everything thrown in its block, so this catch mainly sees
            // failures from withContext or the onFailure handler, and it reports them like a
            // failed call.
            Handler(Looper.getMainLooper()).post(
                RunnableDispatcher(
                    1,
                    messageLiveData))
            e.printStackTrace()
            return
        }
    }
}
