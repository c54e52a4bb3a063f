/*
 * Fetches a simple Sejam status integer and sets it on statusLiveData on the main thread. The call
 * runs in the caller's context. If the call itself throws, the exception is printed and the
 * LiveData keeps its previous value. For a non-2xx response Retrofit's body() is null, so
 * observers receive null in that branch.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SejamStatusFetchTask(
    private val service: ApiService,
    private val statusLiveData: MutableLiveData<Int>
) {
    suspend fun execute() {
        try {
            // An exception thrown by this call skips the main-thread block entirely.
            val result = service.getSimpleSejamStatus()
            withContext(Dispatchers.Main) {
                try {
                    // Both branches pass result.body() on, so observers get a value whether or not
                    // result.raw().isSuccessful holds; only the log differs.
                    if (result.raw().isSuccessful) {
                        statusLiveData.setValue(result.body())
                        Log.d("debugging tag", "success sejam status:" + result.raw().message)
                    } else {
                        statusLiveData.setValue(result.body())
                        Log.d("debugging tag", "Error sejam status:" + result.raw().message)
                    }
                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception sejam status:" + e.message)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops sejam status:Something else went wrong  " + Unit)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
}
