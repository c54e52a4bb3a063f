/*
 * Submits a support ticket as four multipart parts and reports the outcome through LiveData on the
 * main thread. The raw response is stored in the shared SaveTicketResponseHolder, and then, on
 * Dispatchers.Main, a success publishes the body and a failure publishes fixed error text.
 * Exceptions thrown by the request itself are reported by posting a RunnableDispatcher to the main
 * looper.
 */
package app.service.coroutines

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.api.ApiService
import app.ui.listeners.RunnableDispatcher
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.HttpException

class SaveTicketJob(private val mSaveTicketResponse: SaveTicketResponseHolder, private val mApiService: ApiService, private val batchNumber: MultipartBody.Part, private val ticketTitle: MultipartBody.Part, private val ticketDescription: MultipartBody.Part, private val categoryId: MultipartBody.Part, private val saveTicketResponseModel: MutableLiveData<ResponseBody>, private val errorMessageLive: MutableLiveData<String>) {
     suspend fun main( scope:CoroutineScope) {
        try {
            // The response must be assigned here before the main-thread block reads it, since
            // lateinit access would otherwise throw; other holders of the same instance can read
            // it afterwards.
            mSaveTicketResponse.response = mApiService.saveTicket(batchNumber,ticketTitle,ticketDescription,categoryId)
            withContext(Dispatchers.Main) {

                try {
                    if (mSaveTicketResponse.response.isSuccessful) {
                        saveTicketResponseModel.value = mSaveTicketResponse.response.body()
                    } else {
                        errorMessageLive.value = "خطا در ارسال درخواست"
                        Log.d("debugging tag", "Error save ticket: " + mSaveTicketResponse.response.message())
                    }
                } catch (ex: HttpException) {
                    ex.message
                    // An HttpException's message becomes the user-visible error; if the message is
                    // null, the text "null" is shown.
                    errorMessageLive.value = ex.message.toString()

                } catch (ex: Throwable) {
                    errorMessageLive.value = "خطا در اتصال به سرور"
                    ex.printStackTrace()
                    Log.d("debugging tag", "Ooops save save ticket: Something else went wrong" + Unit)
                }
            }
        } catch (e: Exception) {
            // This catch runs in the caller's context, so the Handler post keeps the error update
            // on the main thread.
            Handler(Looper.getMainLooper()).post(RunnableDispatcher(1, errorMessageLive))
            e.printStackTrace()
        }
    }
}
