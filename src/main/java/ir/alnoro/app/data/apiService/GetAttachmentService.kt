/*
 * Requests a fund attachment model through ApiService on the IO dispatcher and publishes a
 * successful body to attachmentLiveData. main returns once the coroutine is launched, so results
 * arrive only through the LiveData.
 */
package ir.alnoro.app.data.apiService

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.GetFundAttachmentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class GetAttachmentService(private val apiService:ApiService,private val attachmentLiveData:MutableLiveData<GetFundAttachmentModel>){
    suspend fun main() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = apiService.getNewFundAttachment(0)
                // The response is handled on the main thread
                withContext(Dispatchers.Main) {
                    try {
                        if (result.isSuccessful) {
                            attachmentLiveData.setValue(result.body())
                            Log.d("debugging tag", "success file attachment:" + result.raw().message)
                        } else {
                            // An unsuccessful reply is only logged, so attachmentLiveData keeps
                            // its previous value.
                            Log.d("debugging tag", "Error file attachment:" + result.raw().message)
                        }
                    } catch (e: HttpException) {
                        Log.d("debugging tag", "Exception file attachment:" + e.message)

                    } catch (e: Throwable) {
                        Log.d("debugging tag", "Ooops file attachment:Something else went wrong  " + e.printStackTrace())
                    }
                }
            } catch (e: java.lang.Exception) {
                // Failures of the call itself are only printed, and no error LiveData exists here
                // to tell observers.
                e.printStackTrace()
            }
        }
    }
}
