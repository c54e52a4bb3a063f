/*
 * Posts the JSON object to saveBiometricEnrollment on the IO dispatcher and switches to the main
 * thread to handle the reply. Only a successful response reaches the caller, as its body set on
 * result. Every other outcome is only logged or printed.
 */
package ir.alnoro.app.data.apiService

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException

internal class SaveEnrollmentService constructor(
    private val service: ApiService,
    private val gson: JsonObject,
    private val result: MutableLiveData<ResponseBody>?,
) {
    fun main() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = service.saveBiometricEnrollment(gson)
                withContext(Dispatchers.Main) {
                    try {
                        if (response.isSuccessful) {
                            // The !! throws if the caller passed a null result; the Throwable
                            // catch below then logs it. A null body is set as is.
                            result!!.value = response.body()
                            Log.d("debugging tag", "success save enrollment:" + response.message())
                        } else {
                            // A response that is not successful leaves result untouched, so
                            // observers see no change.
                            Log.d("debugging tag", "Error save enrollment:" + response.message())
                        }
                    } catch (e: HttpException) {
                        Log.d("debugging tag", "Exception save enrollment:" + e.message)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Log.d(
                            "debugging tag",
                            "Ooops save enrollment:Something else went wrong" + Unit
                        )
                    }

                }
            } catch (e: Exception) {
                // Failures of the request itself are only printed; the caller gets no signal.
                e.printStackTrace();
            }
        }
    }


}
