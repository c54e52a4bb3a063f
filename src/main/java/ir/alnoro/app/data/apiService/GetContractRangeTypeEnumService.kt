/*
 * Fetches the contract range types through ApiService and stores a successful body in
 * contractRangeLiveData. A new IO-dispatcher coroutine makes the call, the result is handled on
 * the main thread where setValue is allowed, and main itself returns as soon as the coroutine
 * starts.
 */
package ir.alnoro.app.data.apiService

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.GetContractRangeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class GetContractRangeTypeEnumService(private val apiService: ApiService, private val contractRangeLiveData:MutableLiveData<GetContractRangeModel>){
    suspend fun main()
    {
        CoroutineScope(Dispatchers.IO).launch {
            try {


                // An IOException or any other Exception thrown here skips the main-thread block
                // and is caught by the outer catch.
                val result = apiService.getContractRangeTypes()

                // The response is handled on the main thread
                withContext(Dispatchers.Main) {
                    try {
                        if (result.isSuccessful) {
                            contractRangeLiveData.setValue(result.body())
                            Log.d("debugging tag", "success get contract range type enum:" + result.raw().message)
                        } else {
                            // raw().message is the HTTP status message from the underlying OkHttp
                            // response.
                            Log.d("debugging tag", "Error get contract range type enum:" + result.raw().message)
                        }
                    } catch (e: HttpException) {
                        Log.d("debugging tag", "Exception get contract range type enum:" + e.message)

                    } catch (e: Throwable) {
                        Log.d("debugging tag", "Ooops get contract range type enum:Something else went wrong  " + e.printStackTrace())
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

}
