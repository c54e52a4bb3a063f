/*
 * Fetches valid scheduled direct debits with a suspend API call and publishes the body to the
 * given LiveData only when the raw response reports success. The call runs in the caller's
 * coroutine context, while reading the response and setting the value happen on the main
 * dispatcher. Failures are only logged or printed, and nothing retries, so observers receive
 * nothing on error.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.ScheduleDirectDebitModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/** Fetches valid scheduled direct debits and publishes them through the provided [LiveData]. */
class ValidDirectDebitJob(
	private val serviceHolder: ApiService?,
	private val liveData: MutableLiveData<ScheduleDirectDebitModel>
) {
	/** Calls the API and processes the result, inspecting the raw response to determine success. */
	suspend fun run() {
		try {
			// A null service throws here, and the outer catch prints and swallows it.
			val deferredValidScheduledDirectDebits = serviceHolder!!.getValidScheduledDirectDebits()
			// LiveData.value may only be set on the main thread, hence the switch.
			withContext(Dispatchers.Main) {
				try {
					val resultValidScheduledDirectDebits = deferredValidScheduledDirectDebits.raw()
					if (resultValidScheduledDirectDebits.isSuccessful) {
						// body() can still be null on success, and that null is published as-is.
						liveData.value = deferredValidScheduledDirectDebits.body()
						// Success code
						Log.d(
							"debugging tag",
							"success valid schedule direct debit:" + deferredValidScheduledDirectDebits.message()
						)
					} else {
						// Error handling
						Log.d(
							"debugging tag",
							"Error valid schedule direct debit:" + deferredValidScheduledDirectDebits.message()
						)
					}
				} catch (e: HttpException) {
					Log.d(
						"debugging tag", "Exception valid schedule direct debit:" + e.message
					)
				} catch (t: Throwable) {
					t.printStackTrace()
					Log.d(
						"debugging tag",
						"Ooops valid schedule direct debit:Something else went wrong  " + Unit
					)
				}
			}
		} catch (e: Exception) {
			// The inner catch handles every throwable from the main-thread block, so this catch
			// mainly sees failures from the API call itself.
			e.printStackTrace()
		}
	}
}
