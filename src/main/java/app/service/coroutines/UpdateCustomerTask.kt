/*
 * Calls the customer update endpoint and, when the HTTP status succeeded, saves step 100 to shared
 * preferences. It then delivers the raw response body to the customer LiveData after a half-second
 * delay on the main looper. Exceptions from the request end up as a message on the result
 * LiveData, while failures on the main thread and non-success statuses are only logged.
 */
package app.service.coroutines

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException

class UpdateCustomerTask(
    private val apiService: ApiService,
    private val resultLiveData: MutableLiveData<String>,
    private val customerLiveData: MutableLiveData<ResponseBody>
) {

    suspend operator fun invoke() {
        try {
            val response = apiService.updateCustomer()
            withContext(Dispatchers.Main) {
                try {
                    if (response.raw().isSuccessful) {
                        // The preference write completes before the delayed post is scheduled, so
                        // STEP 100 is stored before any observer of customerLiveData is notified.
                        AppGlobals.appContext.getSharedPreferences(AppGlobals.appContext.resources.getString(R.string.SHARE_PREFERENCE_FILE_NAME), Context.MODE_PRIVATE).edit().apply() {
                            putInt("STEP", 100)
                            commit()
                        }
                        Handler(Looper.getMainLooper()).postDelayed({
                            customerLiveData.value = response.body()  // Set success after 0.5 seconds
                        }, 500)
                        Log.d("debugging tag", "success save customer:" + response.raw().message)
                    } else {
                        Log.d("debugging tag", "Error save customer:" + response.raw().message)
                    }
                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception save customer:" + e.message)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops save customer:Something else went wrong" + Unit)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // When the exception has no message, its toString, class name included, is posted
            // instead.
            resultLiveData.postValue(ex.message ?: ex.toString())
        }
    }
}
