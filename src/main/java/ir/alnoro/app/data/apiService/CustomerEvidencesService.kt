/*
 * Fetches the customer evidences through ApiService and hands the response body to the shared
 * LiveData. main() must be called from a coroutine: the network call runs on the caller's
 * dispatcher, then the result is handled on the main thread.
 */
package ir.alnoro.app.data.apiService

import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.api.ApiService

import ir.alnoro.app.model.CustomerEvidencesModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

class CustomerEvidencesService(
    private val service: ApiService,
    private val result: MutableLiveData<CustomerEvidencesModel>
) {

    suspend fun main() {
        try {
            val response = service.getCustomerEvidences()
            // LiveData.setValue may only be called on the main thread, so the response is handled
            // inside withContext(Dispatchers.Main).
            withContext(Dispatchers.Main) {
                try {
                    // Both branches pass response.body() to result, so it gets a value whatever
                    // response.raw().isSuccessful returns; only the log text differs.
                    if (response.raw().isSuccessful) {
                        result.setValue(response.body())
                        Log.d("debugging tag", "success customer evidences:" + response.raw().message)
                    } else {
                        result.setValue(response.body())
                        Log.d("debugging tag", "Error customer evidences:" + response.raw().message)
                    }
                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception customer evidences:" + e.message)
                }
                catch (e: Throwable) {
                    Log.d("debugging tag", "Ooops customer evidences:Something else went wrong  " + e.printStackTrace())
                }
            }
        } catch (e: Exception) {
            // Reached when getCustomerEvidences throws before the main-thread block runs; the
            // trace is printed, result is left unchanged and observers receive nothing.
            e.printStackTrace()
        }
    }
}
