/*
 * Fetches the latest asset record of one mutual fund, identified by symbol, and pushes it into the
 * supplied LiveData. The request runs in the caller's coroutine context, and delivery to the
 * LiveData happens after switching to the main thread. An unsuccessful HTTP status still updates
 * the LiveData. A thrown exception from the call leaves it untouched and only prints a stack
 * trace.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.LastMutualFundAssetModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

class LastMutualFundAssetFetch(
    private val api: ApiService,
    private val symbol: String,
    private val liveData: MutableLiveData<LastMutualFundAssetModel>
) {

    suspend fun fetch() {
        try {
            val callback: Response<LastMutualFundAssetModel> =
                api.getLastMutualFundAssetByCode(symbol)
            // LiveData is updated on the main thread
            withContext(Dispatchers.Main) {
                try {
                    if (callback.isSuccessful) {
                        liveData.setValue(callback.body())
                        Log.d(
                            "debugging tag",
                            "success last mutual fund:" + callback.message()
                        )
                    } else {
                        // Non-2xx responses carry no parsed body in Retrofit, so observers receive
                        // null here.
                        liveData.setValue(callback.body())
                        Log.d(
                            "debugging tag",
                            "Error last mutual fund:" + callback.message()
                        )
                    }
                } catch (e: HttpException) {
                    Log.d(
                        "debugging tag",
                        "Exception last mutual fund:" + e.message
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d(
                        "debugging tag",
                        "Ooops last mutual fund:" + "Something else went wrong  " + Unit
                    )
                }
            }
        } catch (e: Exception) {
            // Reached when the request itself throws, for example on a network failure, before any
            // switch to the main thread.
            e.printStackTrace()
        }
    }
}
