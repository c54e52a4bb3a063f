package app.service.coroutines

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.APIClient
import ir.alnoro.app.model.TraditionalAccountRequestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/** Loads the traditional-account request state from the API client and retries on failure. */
class TraditionalAccountRequester {
	/** Executes the suspend API call and posts the response into [liveData]. */
	fun requestTraditionalAccount(liveData: MutableLiveData<TraditionalAccountRequestModel>) {
		val apiService = APIClient.getIdentityService()
		// Each attempt launches in a fresh scope that nothing here cancels or ties to a lifecycle.
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val deferred = apiService!!.getTraditionalAccountRequest()
				withContext(Dispatchers.Main) {
					try {
						val raw = deferred.raw()
						if (raw.isSuccessful) {
							liveData.value = deferred.body()
							// Success code
							Log.d(
								"debugging tag",
								"success traditional account request:" + deferred.message()
							)
						} else {
							// Error handling
							Log.d(
								"debugging tag",
								"Error traditional account request:" + deferred.message()
							)
						}
					} catch (e: HttpException) {
						Log.d(
							"debugging tag", "Exception traditional account request:" + e.message
						)
					} catch (t: Throwable) {
						t.printStackTrace()
						Log.d(
							"debugging tag",
							"Ooops traditional account request:Something else went wrong  " + Unit
						)
					}
				}
			} catch (e: Exception) {
				// Only failures of the call itself reach this catch, including a null apiService.
				// Unsuccessful responses and errors on Main are logged and not retried.
				e.printStackTrace()
				// Retry after one second
				Handler(Looper.getMainLooper())
					.postDelayed({
						// Re-runs the whole method, so the service is fetched again. Attempts stop
						// once the live data has no observers left.
						if (liveData.hasObservers()) {
							requestTraditionalAccount(liveData)
						}
					}, 1000)
			}
		}
	}
}
