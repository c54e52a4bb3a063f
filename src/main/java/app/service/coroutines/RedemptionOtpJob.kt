package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException

/** Fetches the redemption OTP from the API and hands the response body to the provided [LiveData]. */
class RedemptionOtpJob(
	private val service: ApiService,
	private val liveData: MutableLiveData<ResponseBody>
) {
	/** Calls the API to get a redemption OTP and processes the response on the main thread. */
	suspend fun run() {
		try {
			// Runs on the caller's dispatcher. Any exception thrown here skips the Main block, is
			// only printed by the outer catch, and leaves liveData unchanged.
			val deferredRedemptionOtp = service.getRedemptionOtp()
			// LiveData.value may only be set on the main thread, so the response is handled there.
			withContext(Dispatchers.Main) {
				try {
					val resultRedemptionOtp = deferredRedemptionOtp.raw()
					// The body is published whether or not the call succeeded
					liveData.value = deferredRedemptionOtp.body()
					 if (resultRedemptionOtp.isSuccessful) {
						// Success code
						Log.d("debugging tag", "success redemption otp:" + deferredRedemptionOtp.message())
					} else {
						// Error handling
						Log.d("debugging tag", "Error redemption otp:" + deferredRedemptionOtp.message())
					}
				} catch (e: HttpException) {
					Log.d("debugging tag", "Exception redemption otp:" + e.message)
				} catch (t: Throwable) {
					t.printStackTrace()
					Log.d("debugging tag", "Ooops redemption otp:Something else went wrong  " + Unit)
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
