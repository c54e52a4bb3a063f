/*
 * Calls the logout endpoint and hands the response body to observers on success. The request runs
 * in the caller's context, the result is checked on Main, and a thrown call error is reported
 * through errorSignal.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException

class LogoutServiceCoroutine(private val apiService: ApiService,
                             private val errorSignal: MutableLiveData<String>,
                                private val logoutResult: MutableLiveData<ResponseBody>) {
    suspend operator fun invoke() {
        try {
            val response = apiService.logout()
            withContext(Dispatchers.Main) {
                try {
                    val result = response.raw()
                    // A non-2xx response is only logged and neither LiveData changes, so observers
                    // get no signal for it.
                    if (result.isSuccessful) {
                        logoutResult.setValue(response.body())
                        Log.d("debugging tag", "success logout:" + result.message)
                    } else {
                        Log.d("debugging tag", "Error logout:" + result.message)
                    }
                } catch (httpException: HttpException) {
                    Log.d("debugging tag", "Exception logout:" + httpException.message)

                } catch (sx: Throwable) {
                    sx.printStackTrace()
                    Log.d("debugging tag", "Ooops logout:Something else went wrong" + Unit)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // postValue rather than setValue, since this catch can run on the calling background
            // thread.
            errorSignal.postValue(e.message ?: e.toString())
        }
    }
}
