/*
 * Asks the API for an in-profile one-time password and hands the raw ResponseBody to the supplied
 * LiveData. fetch must be called from a coroutine, and the request runs on whatever dispatcher the
 * caller chose. The result is then set on the main thread, where setValue may be called. If the
 * request itself throws, the outer catch only prints the exception, so the LiveData keeps its
 * previous value.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class InProfileOtpFetch(
    private val api: ApiService,
    private val liveData: MutableLiveData<ResponseBody>,
) {

    suspend fun fetch() {
        try {
            val callback: Response<ResponseBody> = api.getInProfileOtp()
            // LiveData is updated on the main thread
            withContext(Dispatchers.Main) {
                try {
                    if (callback.isSuccessful) {
                        liveData.setValue(callback.body())
                        Log.d(
                            "debugging tag",
                            "success redemption otp:" + callback.message()
                        )
                    } else {
                        // Error responses also reach observers, as null, since Retrofit gives no
                        // body when isSuccessful is false.
                        liveData.setValue(callback.body())
                        Log.d(
                            "debugging tag",
                            "Error redemption otp:" + callback.message()
                        )
                    }
                } catch (e: HttpException) {
                    Log.d(
                        "debugging tag",
                        "Exception redemption otp:" + e.message
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d(
                        "debugging tag",
                        "Ooops redemption otp:" + "Something else went wrong  " + Unit
                    )
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
