/*
 * Asks the server to send a KYC one-time code to a phone number. On a successful response it saves
 * step 100 in shared preferences, then posts the response body to processLiveData half a second
 * later. Only a failure of the call itself reaches messageLiveData. Problems inside the
 * main-thread block are only logged.
 */
package app.service.coroutines

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.RyanProcessModel
import ir.alnoro.app.ui.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class KycOtpSendTask(
    private val service: ApiService,
    private val phone: String,
    private val messageLiveData: MutableLiveData<String>,
    private val processLiveData: MutableLiveData<RyanProcessModel>
) {
    suspend fun execute() {
        try {
            val result = service.sendKycOtp(phone)
            withContext(Dispatchers.Main) {
                try {
                    if (result.raw().isSuccessful) {
                        val newStep =100
                        val context = AppGlobals.appContext
                        // Mode 0 is Context.MODE_PRIVATE, and the preferences file name is read
                        // from a string resource.
                        val sharedPref = context.getSharedPreferences(context.resources.getString(2131951676), 0)
                        with(sharedPref.edit()) {
                            putInt("STEP", newStep)
                            // commit() writes the value before returning, so STEP is already 100
                            // when the delayed post below reaches observers.
                            commit()
                        }
                        val handler = Handler(Looper.getMainLooper())
                        // The Handler uses the main looper, so assigning value inside the posted
                        // block is legal; observers get the body 500 ms after the step is saved.
                        handler.postDelayed({
                                processLiveData.value = result.body()
                            }, 500)
                        Log.d("debugging tag", "success checkIsUserInRyan:" + result.raw().message)
                    } else {
                        Log.d("debugging tag", "Error checkIsUserInRyan:" + result.raw().message)
                    }
                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception checkIsUserInRyan:" + e.message)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops checkIsUserInRyan:Something else went wrong" + Unit)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // This catch runs on the caller's dispatcher, so postValue is used rather than
            // setValue; an exception with a null message falls back to toString().
            messageLiveData.postValue(e.message ?: e.toString())
        }
    }


}
