/*
 * Sends an update for one view-history counter and publishes the raw response body to a LiveData.
 * It can be used as a launch block, through invoke(scope) or the four-argument constructor, or
 * called directly. The request runs on the caller's dispatcher, and the result handling runs on
 * Dispatchers.Main. Non-successful responses are logged without touching the LiveData, and
 * exceptions are printed, not rethrown.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException

class UpdateViewHistoryCounterJob(
    private val service: ApiService,
    private val counterId: Int,
    private val result: MutableLiveData<ResponseBody>
) : suspend (CoroutineScope) -> Unit {

    // The launch-block shape: the trailing continuation argument is unused.
    constructor(service: ApiService, counterId: Int, result: MutableLiveData<ResponseBody>, continuation: Continuation<*>?) :
        this(service, counterId, result)

    /**
     * The scope argument is discarded, and the work runs in whichever coroutine calls it.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
            try {
                    // counterId is sent exactly as given when the job was constructed.
                    val apiResult = service.updateViewHistoryCounter(counterId)
                    withContext(Dispatchers.Main) {
                        try {
                            if (apiResult.isSuccessful) {
                                // The unparsed ResponseBody is posted as it is, and it can be null
                                // on an empty success.
                                result.value = apiResult.body()
                                Log.d("debugging tag", "success " + "UpdateViewHistoryCounter:" + apiResult.message())
                            } else {
                                Log.d("debugging tag", "Error " + "UpdateViewHistoryCounter:" + apiResult.message())
                            }

                        } catch (e: HttpException) {
                            Log.d("debugging tag", "Exception " + "UpdateViewHistoryCounter:" + e.message)
                        } catch (e: Throwable) {
                            Log.d("debugging tag", "Ooops " + "UpdateViewHistoryCounter:" + "Something else went wrong  " + e.printStackTrace())
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }
}
