/*
 * Looks up a gift card by its number and publishes the returned model to a success live data. Only
 * exceptions from the request itself reach the error live data. The response is handled on the
 * main thread so that setValue can be used.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.CheckGiftCardModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

suspend fun runCheckGiftCardJob(
    apiService: ApiService,
    giftcardNumber: String,
    checkGiftCardError: MutableLiveData<String>,
    checkGiftCardSuccess: MutableLiveData<CheckGiftCardModel>
) {
    try {
        val response: Response<CheckGiftCardModel> =
            apiService.checkGiftCardByUniqueId("1", giftcardNumber)
        withContext(Dispatchers.Main) {
            try {
                if (response.isSuccessful) {
                    checkGiftCardSuccess.setValue(response.body())
                    Log.d(
                        "debugging tag",
                        "success checkGiftCard:" + response.code()
                    )
                } else {
                    // A non-success status is only logged and neither live data changes, so
                    // observers hear nothing.
                    Log.d(
                        "debugging tag",
                        "Error checkGiftCard:" + response.code()
                    )
                }

            } catch (httpException: HttpException) {
                Log.d(
                    "debugging tag",
                    "Exception checkGiftCard:" + httpException.message
                )
            } catch (exception: Throwable) {
                exception.printStackTrace()
                Log.d(
                    "debugging tag",
                    "Ooops checkGiftCard:Something else went wrong" + Unit
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // postValue is used because this catch may run off the main thread. When the exception has
        // no message, its toString is sent instead.
        checkGiftCardError.postValue(e.message ?: e.toString())
    }
}
