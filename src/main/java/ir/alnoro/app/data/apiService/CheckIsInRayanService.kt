/*
 * Sends the input string to checkPartyExistInRyan on the IO dispatcher, then switches to the main
 * thread to handle the reply. A successful response stores STEP = 100 in the shared preferences
 * file named by R.string.shared_name. After 500 ms it runs RyanStepRunnable on the main looper
 * with ryanResult, the response and 0. A response that is not successful is only logged. Only a
 * failure of the request or the thread switch reaches status.
 */
package ir.alnoro.app.data.apiService

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.R
import ir.alnoro.app.model.RyanProcessModel
import ir.alnoro.app.ui.AppGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Checks input with checkPartyExistInRyan. On success it records step 100 in shared preferences
 * and hands the response to RyanStepRunnable.
 */
internal class CheckIsInRayanService constructor(
    private val service: ApiService,
    private val input: String,
    private val status: MutableLiveData<String>,
    private val ryanResult: MutableLiveData<RyanProcessModel>,
) {
    fun main() {
        // A new scope is built on every call and is not kept, so repeated calls run side by side.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = service.checkPartyExistInRyan(input)
                withContext(Dispatchers.Main) {
                    try {
                        if (response.isSuccessful) {
                            val number = 100
                            val sharedPref = AppGlobals.appContext.getSharedPreferences(
                                AppGlobals.appContext.resources.getString(R.string.shared_name),
                                Context.MODE_PRIVATE
                            )
                            with(sharedPref.edit()) {
                                putInt("STEP", number)
                                // commit() writes synchronously, so STEP is already saved before
                                // the delayed runnable is scheduled.
                                commit()
                            }
                            val handler = Handler(Looper.getMainLooper())
                            // The runnable gets the whole Response, not just its body, and starts
                            // half a second later on the main thread.
                            handler.postDelayed(RyanStepRunnable(ryanResult, response, 0), 500)
                            Log.d("debugging tag", "success checkIsUserInRyan:" + response.message())
                        } else {

                            Log.d("debugging tag", "Error checkIsUserInRyan:" + response.message())
                        }
                    } catch (e: HttpException) {
                        // Errors raised while handling the response are caught here or below and
                        // only logged; status is not updated for them.
                        Log.d("debugging tag", "Exception checkIsUserInRyan:" + e.message)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Log.d(
                            "debugging tag",
                            "Ooops checkIsUserInRyan:Something else went wrong" + Unit
                        )
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                // This catch runs on the IO thread, so postValue is used instead of setting value
                // directly; a null exception message falls back to toString().
                status.postValue(e.message ?: e.toString())
            }
        }
    }


}
