/*
 * Performs the biometric login call and hands the response to BiometricLoginDeliveryJob on the
 * main dispatcher, where LiveData may be assigned directly.
 */
package app.service.coroutines

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import com.google.gson.JsonObject
import ir.alnoro.app.model.BiometricLoginModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BiometricLoginJob(
    private val apiService: ApiService,
    private val request: JsonObject,
    private val biometricLiveData: MutableLiveData<BiometricLoginModel>,
    private val tokenLiveData :  MutableLiveData<String>
) {
    suspend fun invokeSuspend() {
        try {
            val response = apiService.loginBiometric(request)
            withContext(Dispatchers.Main) {
                BiometricLoginDeliveryJob(response, biometricLiveData, tokenLiveData).invokeSuspend()
            }
        } catch (e: Exception) {
            // Network failures, and coroutine cancellation since it is an Exception, are swallowed
            // here, so neither LiveData hears about them.
            e.printStackTrace()

        }
    }
}
