/*
 * Requests a challenge for biometric login and publishes the server's model to a single live data.
 * An error status or an exception is only logged, so observers receive a value only on a
 * successful status.
 */
@file:JvmName("RequestChallengeJob")

package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.RequestChallengeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

suspend fun runRequestChallengeJob(
    apiService: ApiService,
    gsonRequestBody: com.google.gson.JsonObject,
    requestChallengeLiveData: MutableLiveData<RequestChallengeModel>
) {

    try {
        val response: Response<RequestChallengeModel> =
            apiService.requestBiometricLoginChallenge(gsonRequestBody)
        // The result is handed to the live data on the main thread
        withContext(Dispatchers.Main) {
            try {
                if (response.isSuccessful) {
                    // On a successful status the body is published as it is, so a reply with no
                    // body sets the live data to null.
                    requestChallengeLiveData.setValue(response.body())
                    Log.d(
                        "debugging tag",
                        "success request Challenge:" + response.code()
                    )
                } else {
                    Log.d(
                        "debugging tag",
                        "Error request Challenge:" + response.code()
                    )
                }

            } catch (httpException: HttpException) {
                Log.d(
                    "debugging tag",
                    "Exception request Challenge:" + httpException.message
                )
            } catch (exception: Throwable) {
                exception.printStackTrace()
                Log.d(
                    "debugging tag",
                    "Ooops request Challenge:Something else went wrong" + Unit
                )
            }
        }
    } catch (e: Exception) {
        // Exceptions from the request itself are printed but not forwarded, so no live data is
        // changed.
        e.printStackTrace()
    }
}
