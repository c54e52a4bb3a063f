/*
 * Requests a fund sector by key through ApiService, then on the main dispatcher pushes the
 * response body into LiveData and logs the outcome. Exceptions from the call or the dispatch are
 * logged or printed, and nothing is published for them.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.FundSectorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class FundSectorTask(
    private val apiService: ApiService,
	private val requestKey: String,
    private val resultLiveData: MutableLiveData<FundSectorModel>
) {

    suspend operator fun invoke() {
        try {
            val response = apiService.getFundSector(requestKey)
            withContext(Dispatchers.Main) {
                try {
                    if (response.raw().isSuccessful) {
						resultLiveData.setValue(response.body())
                        Log.d("debugging tag", "success fund sector:" + response.raw().message)
                    } else {
						// A failed status still publishes body(), which Retrofit leaves null for
						// non-2xx responses, so observers must handle null.
						resultLiveData.setValue(response.body())
                        Log.d("debugging tag", "Error fund sector:" + response.raw().message)
                    }
                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception fund sector:" + e.message)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops fund sector:Something else went wrong  " + Unit)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
