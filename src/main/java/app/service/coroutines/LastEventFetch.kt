/*
 * Loads the latest events from the API and publishes them through the supplied LiveData. The
 * caller provides the coroutine and dispatcher for the request. Once a Response arrives, control
 * moves to the main thread so setValue runs there. Any response, successful or not, overwrites the
 * LiveData, while an exception from the request skips the update and is only printed.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.LastEventModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

class LastEventFetch(
    private val api: ApiService,
    private val liveData: MutableLiveData<LastEventModel>
) {

    suspend fun fetch() {
        try {
            val callback: Response<LastEventModel> = api.getLastEvents()
            // LiveData is updated on the main thread
            withContext(Dispatchers.Main) {
                try {
                    if (callback.isSuccessful) {
                        liveData.setValue(callback.body())
                        Log.d(
                            "debugging tag",
                            "success last event:" + callback.message()
                        )
                    } else {
                        // Retrofit leaves body() null for a non-2xx status, so this sets null and
                        // observers see an empty value instead of stale data.
                        liveData.setValue(callback.body())
                        Log.d(
                            "debugging tag",
                            "Error last event:" + callback.message()
                        )
                    }
                } catch (e: HttpException) {
                    Log.d(
                        "debugging tag",
                        "Exception last event:" + e.message
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d(
                        "debugging tag",
                        "Ooops last event:" + "Something else went wrong  " + Unit
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
