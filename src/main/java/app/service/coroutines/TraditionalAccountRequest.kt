/*
 * Sends a connection request for a traditional account number and reports the result through two
 * LiveData objects: the reply model when its isError flag is false, otherwise an error message.
 * The call runs in the caller's context, and reply handling switches to Dispatchers.Main so that
 * setValue runs on the main thread. A failed call is caught outside that block and passed to the
 * main looper instead.
 */
@file:JvmName("TraditionalAccountRequest")

package app.service.coroutines

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.ui.listeners.RunnableDispatcher
import ir.alnoro.app.model.TraditionalAccountConnectionRequestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

suspend fun traditionalAccountRequest(
    service: ApiService,
    accountNumber: String,
    liveDataError: MutableLiveData<String>,
    model: MutableLiveData<TraditionalAccountConnectionRequestModel>
) {
    try {
        val traditional = service.traditionalAccountConnectionRequest(accountNumber)
        withContext(Dispatchers.Main) {
            try {
                val response = traditional.raw()
                if (response.isSuccessful) {
                    val requestResult = traditional.body()
                    // A 2xx status alone is not success, because the body's isError flag decides.
                    // A null body throws here into the Throwable catch, which publishes the fixed
                    // message.
                    if (requestResult!!.isError) {
                        liveDataError.setValue(requestResult.message)

                        Log.d(
                            "debugging tag",
                            "Error traditional account request:" + response.message
                        )
                    } else {
                        model.setValue(traditional.body())
                        Log.d(
                            "debugging tag",
                            "success traditional account request:" + response.message
                        )
                    }
                } else {
                    // Non-2xx replies are read as JSON and their ErrorMessage field is published.
                    // A missing body or a missing field throws into the same Throwable catch.
                    val logError = JSONObject(traditional.errorBody()!!.string())

                    liveDataError.setValue(logError.getString("ErrorMessage"))


                    Log.d(
                        "debugging tag",
                        "Error traditional account request:" + logError.getString(
                            "ErrorMessage"
                        )
                    )
                }
            } catch (hEx: HttpException) {//for retrofit2.HttpException
                // This path is only logged, and neither LiveData receives a value.
                Log.d(
                    "debugging tag",
                    "Exception traditional account request:" + hEx.message
                )
            } catch (e: Throwable) {//for other exceptions
                liveDataError.setValue("خطا در ثبت درخواست")
                e.printStackTrace()
                Log.d(
                    "debugging tag",
                    "Ooops traditional account request:Something else went wrong  " + Unit
                )
            }
        }
    } catch (e: Exception) {
        Handler(Looper.getMainLooper()).post(RunnableDispatcher(1, liveDataError))
        e.printStackTrace()
    }

}
