/*
 * Requests historical positions for a date range and puts the response body into the supplied
 * LiveData. When positionType is exactly "all", the unfiltered endpoint is used. Any other value
 * is sent to the per-mutual-fund endpoint as its filter. The class is itself a suspending function
 * of CoroutineScope, so an instance can be launched directly, and invoking it just runs fetch. The
 * request runs in the caller's context; only delivery and logging switch to Dispatchers.Main.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.HistoricalPositionsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

class HistoricalPositionsFetch(
    private val positionType: String,
    private val api: ApiService,
    private val startDate: String,
    private val endDate: String,
    private val liveData: MutableLiveData<HistoricalPositionsModel>
) : suspend (CoroutineScope) -> Unit {
    /** The job is the block of a launch: CoroutineScope(Dispatchers.IO).launch(block = job). */
    override suspend fun invoke(p1: CoroutineScope) = fetch()

    suspend fun fetch() {
        try {
            // The comparison is exact and case-sensitive, so values such as "All" or "" go to the
            // mutual fund endpoint as its positionType.
            val callback: Response<HistoricalPositionsModel> = if (positionType == "all")
                api.getHistoricalPositions(startDate, endDate)
            else api.getHistoricalPositionsByMutualFund(startDate, endDate, positionType)
            // LiveData is updated on the main thread
            withContext(Dispatchers.Main) {
                try {
                    if (callback.isSuccessful) {
                        liveData.setValue(callback.body())
                        Log.d(
                            "debugging tag",
                            "success historical positions:" + callback.message()
                        )
                    } else {
                        // For a non-2xx status Retrofit's body() is null, so observers receive
                        // null and must treat it as the error case.
                        liveData.setValue(callback.body())
                        Log.d(
                            "debugging tag",
                            "Error historical positions:" + callback.message()
                        )
                    }
                } catch (e: HttpException) {
                    Log.d(
                        "debugging tag",
                        "Exception historical positions:" + e.message
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d(
                        "debugging tag",
                        "Ooops historical positions:" + "Something else went wrong  " + Unit
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
