/*
 * Sends a KYC update for a key and value through ApiService. On a successful status it records
 * step 100 in the app's shared preferences, then half a second later hands the response body to
 * the status LiveData. Exceptions raised before the main-thread switch are reported as a message
 * string on the result LiveData, while errors on the main thread are only logged.
 */
package app.service.coroutines

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.R
import ir.alnoro.app.model.RyanProcessModel
import ir.alnoro.app.ui.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SejamKycStatusTask(
    private val apiService: ApiService,
    private val requestKey: String,
    private val requestValue: String,
    private val resultLiveData: MutableLiveData<String>,
    private val statusLiveData: MutableLiveData<RyanProcessModel>
) {

    suspend operator fun invoke() {
        try {
            val response = apiService.updateKycData(requestKey, requestValue)
            withContext(Dispatchers.Main) {
                try {
                    if (response.raw().isSuccessful) {
                        // commit writes synchronously on the main thread, so STEP is already 100
                        // before the delayed status update fires.
                        AppGlobals.appContext.getSharedPreferences(AppGlobals.appContext.resources.getString(R.string.SHARE_PREFERENCE_FILE_NAME), Context.MODE_PRIVATE).edit().apply() {
                            putInt("STEP", 100)
                            commit()
                        }
                        Handler(Looper.getMainLooper()).postDelayed({
                            statusLiveData.value = response.body()  // Set success after 0.5 seconds
                        }, 500)
                        Log.d("debugging tag", "success checkIsUserInRyan:" + response.raw().message)
                    } else {
                        Log.d("debugging tag", "Error checkIsUserInRyan:" + response.raw().message)
                    }
                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception checkIsUserInRyan:" + e.message)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops checkIsUserInRyan:Something else went wrong" + Unit)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // postValue works from any thread, which matters because this catch runs on whatever
            // dispatcher called invoke.
            resultLiveData.postValue(ex.message ?: ex.toString())
        }
    }
}
