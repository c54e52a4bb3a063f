/*
 * Sends the online payment request and passes the response to OnlinePaymentGenDeliveryJob on the
 * main dispatcher.
 */
package app.service.coroutines

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.ui.listeners.RunnableDispatcher
import com.google.gson.JsonObject
import ir.alnoro.app.model.OnlinePaymentGenModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnlinePaymentGenJob(
    private val apiService: ApiService,
    private val request: JsonObject,
    private val tokenLiveData: MutableLiveData<String>,
    private val paymentLiveData: MutableLiveData<OnlinePaymentGenModel>,
) {
   suspend fun invokeSuspend() {
        try {
            val response = apiService.onlinePayment(request)
            withContext(Dispatchers.Main) {
                OnlinePaymentGenDeliveryJob(response, tokenLiveData, paymentLiveData).invokeSuspend()
            }
        } catch (e: Exception) {
            // This catch may run off the main thread, so RunnableDispatcher(1, tokenLiveData) is
            // posted to the main looper rather than touching tokenLiveData here. It also covers
            // exceptions thrown inside the withContext block.
            Handler(Looper.getMainLooper()).post(
                RunnableDispatcher(1, tokenLiveData)
            )
            e.printStackTrace()
        }
    }
}
