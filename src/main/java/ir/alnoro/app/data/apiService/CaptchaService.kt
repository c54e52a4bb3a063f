/*
 * Fetches a captcha from the API and publishes the response body to a LiveData on the main thread.
 * The request runs on the caller's dispatcher inside main(), and only the LiveData write and
 * logging move to Dispatchers.Main. On an unsuccessful response or any exception the LiveData
 * keeps its previous value, so observers see no change.
 */
package ir.alnoro.app.data.apiService

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.CaptchaModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class CaptchaService(private val apiService: ApiService, private val captchaLiveData: MutableLiveData<CaptchaModel>) {
    suspend fun main() {
        try {
            val call = apiService.getCaptcha()
            withContext(Dispatchers.Main) {
                try {
                    // Only a successful response replaces the captcha; the error branch just logs.
                    if (call.raw().isSuccessful) {
                        captchaLiveData.value = call.body()
                        Log.d("debugging tag", "success captcha:" + call.raw().message)
                    } else {
                        Log.d("debugging tag", "Error captcha:" + call.raw().message)
                    }
                } catch (httpException: HttpException) {
                    Log.d("debugging tag", "Exception captcha:" + httpException.message)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    Log.d(
                        "debugging tag",
                        "Ooops captcha:Something else went wrong" + Unit
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
