/*
 * Posts the JSON object to saveGiftCardSubscriptionRequest on the IO dispatcher and handles the
 * reply on the main thread. A successful reply's body goes to response. A reply that is not
 * successful is only logged. Only an exception from the request or the thread switch writes text
 * to message.
 */
package ir.alnoro.app.data.apiService

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import com.google.gson.JsonObject
import ir.alnoro.app.model.SaveGiftCardModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SaveGiftCardService (
    private val service: ApiService,
    private val gson: JsonObject,
    private val message: MutableLiveData<String>,
    private val response: MutableLiveData<SaveGiftCardModel>?,
) {
    fun main() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = service.saveGiftCardSubscriptionRequest(gson)
                withContext(Dispatchers.Main) {
                    try {
                        if (result.isSuccessful) {
                            // response is nullable, but !! makes a null one throw; the Throwable
                            // catch then only logs it.
                            response!!.value = result.body()
                            Log.d(
                                "debugging tag",
                                "success saveGiftCard:" + result.message()
                            )
                        } else {
                            // message is not updated for a reply that is not successful, so
                            // callers observing it see nothing.
                            Log.d("debugging tag", "Error saveGiftCard:" + result.message())
                        }
                    } catch (e: HttpException) {
                        Log.d("debugging tag", "Exception saveGiftCard:" + e.message)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Log.d(
                            "debugging tag",
                            "Ooops saveGiftCard:Something else went wrong" + Unit
                        )
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                // This catch runs on the IO thread, hence postValue; a null exception message
                // falls back to toString().
                message.postValue(e.message ?: e.toString())
            }
        }
    }


}
