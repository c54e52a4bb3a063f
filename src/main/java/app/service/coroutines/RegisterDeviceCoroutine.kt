/*
 * Registers a device by sending its id and a Gson JsonObject of device info, then logs the outcome
 * on the main dispatcher. On success it logs the HTTP status message, and on failure it logs the
 * status code. Nothing is returned or published, so the result appears only in the log.
 */
package app.service.coroutines

import android.util.Log
import app.api.ApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class RegisterDeviceCoroutine(
    private val apiService: ApiService,
    private val deviceId: String,
    private val deviceInfo: JsonObject,
) {
    suspend operator fun invoke() {
        try {
            val response= apiService.registerDevice(deviceId,deviceInfo)
            withContext(Dispatchers.Main){
                try {

                if(response.raw().isSuccessful) {
                    Log.d("debugging tag","success RegisterDevice gen:${response.raw().message}")
                }else {

                    Log.d("debugging tag","Error RegisterDevice gen:${response.raw().code}")
                }

                } catch (e: HttpException) {

                    Log.d("debugging tag","Exception RegisterDevice gen:${e.message}")
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag","Ooops RegisterDevice gen:Something else went wrong  $Unit")
                }
            }
        } catch (e: Exception) {
            // Exceptions from the network call itself end here and are only printed.
            e.printStackTrace()
        }
    }

}
