/*
 * Loads the broker's finalized info through ApiService and pushes a successful body into
 * infoLiveData. The request runs in a new IO-dispatcher coroutine, the response is handled on the
 * main thread before setValue, and main returns without waiting for either step.
 */
package ir.alnoro.app.data.apiService

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.GetBrokerFinalizedInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class GetBrokerFinalizedInfoService(private val apiService: ApiService, private val infoLiveData: MutableLiveData<GetBrokerFinalizedInfoModel> ){
    suspend fun main()
    {
        CoroutineScope(Dispatchers.IO).launch {
            try {


                val result = apiService.getBrokerFinalizedInfo()

                // The response is handled on the main thread
                withContext(Dispatchers.Main) {
                    try {
                        // isSuccessful covers status codes 200–299. Any other code leaves
                        // infoLiveData unchanged and only writes a debug log line.
                        if (result.isSuccessful) {
                            // Retrofit's body() is nullable, so observers should handle a null
                            // value.
                            infoLiveData.setValue(result.body())
                            Log.d("debugging tag", "success broker finalize info:" + result.raw().message)
                        } else {
                            Log.d("debugging tag", "Error broker finalize info:" + result.raw().message)
                        }
                    } catch (e: HttpException) {
                        Log.d("debugging tag", "Exception broker finalize info:" + e.message)

                    } catch (e: Throwable) {
                        Log.d("debugging tag", "Ooops broker finalize info:Something else went wrong  " + e.printStackTrace())
                    }
                }
            } catch (e: java.lang.Exception) {
                // Network or conversion exceptions thrown by getBrokerFinalizedInfo end up here
                // and are only printed.
                e.printStackTrace()
            }
        }
    }

}
