/*
 * Fetches the payment gateways for one gateway code through ApiService and reports through two
 * LiveData objects: a successful body goes to gatewaysLiveData, and the text of any exception goes
 * to errorLiveData. main only launches a coroutine in a new scope and returns at once, so callers
 * observe the LiveData instead of awaiting main.
 */
package ir.alnoro.app.data.apiService

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.GetAllGatewaysModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class GetAllPaymentGatewaysService(private val apiService: ApiService, private val gatewayCode: String,
                                   private val errorLiveData: MutableLiveData<String>, private val gatewaysLiveData: MutableLiveData<GetAllGatewaysModel>){

     suspend fun main(){

         CoroutineScope(Dispatchers.Main).launch {

             try {

                 val result = apiService.getAllPaymentGateways(gatewayCode)
                 // The response is handled on the main thread
                 withContext(Dispatchers.Main) {
                     try {
                         // A non-2xx reply is only logged, and neither LiveData changes, so
                         // observers see nothing new.
                         if (result.isSuccessful) {
                             gatewaysLiveData.setValue(result.body())
                             Log.d("debugging tag", "success getAllPaymentGateways:" + result.raw().message)
                         } else {
                             Log.d("debugging tag", "Error getAllPaymentGateways:" + result.raw().message)
                         }
                     } catch (e: HttpException) {
                         Log.d("debugging tag", "Exception getAllPaymentGateways:" + e.message)
                     } catch (e: Throwable) {
                         Log.d("debugging tag", "Ooops getAllPaymentGateways:Something else went wrong" + e.printStackTrace())
                     }
                 }
             }catch (e:Exception){
                 e.printStackTrace()
                 // Exceptions from the request itself end up here. The message can be null, so
                 // toString() is the fallback that makes sure some text is still posted.
                 errorLiveData.value = e.message ?: e.toString()

         }
         }
    }
}
