/*
 * Fetches the fund exchange settings and publishes the reply body to a LiveData from the main
 * thread. It has no error LiveData: a non-2xx status, an exception while reading the reply, or a
 * failed call is only logged, and the LiveData is left unchanged.
 */
@file:JvmName("FundExchangeSettingsRequest")

package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.FundConversionAllowedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun fundExchangeSettingsRequest(
    service: ApiService,
    conversionAllowedData: MutableLiveData<FundConversionAllowedModel>
) {
    try {
        val settings = service.getAllFundExchangeSettings()
        withContext(Dispatchers.Main) {
            try {
                val response = settings.raw()
                if (response.isSuccessful) {
                    val responseModel = settings.body()
                    // Whatever body() returns, null included, is published without a check.
                    conversionAllowedData.setValue(responseModel)
                    Log.d("debugging tag", "success fund exchange settings:" + response.message)
                } else {
                    Log.d("debugging tag", "Error fund exchange settings:" + response.message)
                }
            } catch (hEx: HttpException) {
                Log.d("debugging tag", "Exception fund exchange settings:" + hEx.message)
            } catch (e: Throwable) {
                e.printStackTrace()
                Log.d(
                    "debugging tag",
                    "Ooops fund exchange settings:Something else went wrong  " + Unit
                )
            }
        }
    } catch (e: Exception) {
        // Failures of getAllFundExchangeSettings land here and are only printed.
        e.printStackTrace()
    }

}
