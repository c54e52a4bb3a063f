/*
 * Saves the customer on the server and, on success, marks the stored step as 100 before publishing
 * the response body to the success live data. Only exceptions from the request reach the error
 * live data, and a failing status is just logged. Result handling runs on the main thread.
 */
@file:JvmName("SaveCustomerJob")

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
import retrofit2.Response

suspend fun runSaveCustomerJob(
    apiService: ApiService,
    saveCustomerError: MutableLiveData<String>,
    saveCustomerSuccess: MutableLiveData<ResponseBody>
) {
    try {
        val response: Response<ResponseBody> = apiService.saveCustomer()
        withContext(Dispatchers.Main) {
            try {
                if (response.isSuccessful) {

                    // The step is written with commit, which writes synchronously, so it is stored
                    // before the success value below is delivered.
                    AppGlobals.appContext.getSharedPreferences(
                        AppGlobals.appContext.resources.getString(R.string.shared_preferences_key),
                        Context.MODE_PRIVATE
                    )
                        .edit().apply {
                            putInt("STEP", 100); commit()
                        }

                    // The success value is delivered 500 ms later through the main looper rather
                    // than at once, so observers react only after this delay.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {saveCustomerSuccess.setValue(response.body())},500
                    )
                        Log.d(
                            "debugging tag",
                            "success save customer:" + response.code()
                        )

                } else {
                    Log.d(
                        "debugging tag",
                        "Error save customer:" + response.code()
                    )

                }

            } catch (httpException: HttpException) {
                Log.d(
                    "debugging tag",
                    "Exception save customer:" + httpException.message
                )
            } catch (exception: Throwable) {
                exception.printStackTrace()
                Log.d(
                    "debugging tag",
                    "Ooops save customer:Something else went wrong" + Unit
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // postValue is used since this catch may run off the main thread. A null message falls
        // back to the exception's toString.
        saveCustomerError.postValue(e.message ?: e.toString())
    }
}
