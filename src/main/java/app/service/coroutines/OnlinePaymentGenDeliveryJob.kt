/*
 * Routes an online payment response on the main thread. A successful, non-error body goes to
 * paymentLiveData. Error bodies, HTTP errors and unexpected exceptions end up as text in
 * tokenLiveData.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import ir.alnoro.app.model.OnlinePaymentGenModel
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class OnlinePaymentGenDeliveryJob(
    private val response: Response<OnlinePaymentGenModel>,
    private val tokenLiveData: MutableLiveData<String>,
    private val paymentLiveData: MutableLiveData<OnlinePaymentGenModel>,

){
    fun invokeSuspend(): Int {
        return try {
            val onlinePayment = response.body()
            if (response.isSuccessful) {
                if(onlinePayment!!.isError) {
                    // Only bRuleCode 100023 is prefixed to the message, giving text like "100023 "
                    // followed by the message; any other or null code sends the message alone.
                    if (onlinePayment.bRuleCode != null && onlinePayment.bRuleCode == 100023) tokenLiveData.value =
                        onlinePayment.bRuleCode.toString() + " " + onlinePayment.message
                    else tokenLiveData.value = onlinePayment.message
                    Log.d("debugging tag", "success online payment gen:" + response.message())
                }
                else {paymentLiveData.value = onlinePayment
                Log.d(
                    "debugging tag",
                    "success online payment gen:" + response.message()
                )}
            } else {
                // The error body is parsed as JSON and read under the key ErrorMessage. If that
                // fails, the Throwable catch sends the fixed fallback message instead.
                val obj = JSONObject(response.errorBody()!!.string())
                tokenLiveData.value = obj.getString("ErrorMessage")
                Log.d(
                    "debugging tag",
                    "Error online payment gen:" + obj.getString("ErrorMessage")
                )
            }
        } catch (e: HttpException) {
            Log.d(
                "debugging tag",
                "Exception online payment gen:" + e.message
            )
        } catch (e: Throwable) {
            // A fixed fallback text is sent, so tokenLiveData gets some text even when the
            // response could not be read, for example when the body is null.
            tokenLiveData.value = "خطا در ثبت درخواست"
            Log.d(
                "debugging tag",
                "Ooops online payment gen:" + "Something else went wrong  " + e.printStackTrace()
            )
        }
    }
}
