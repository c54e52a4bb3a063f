/*
 * Publishes a notification response to notificationLiveData on the caller's thread, which must be
 * main because value is assigned directly; NotificationFetchJob calls it from Dispatchers.Main.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import ir.alnoro.app.model.NotificationModel
import retrofit2.HttpException
import retrofit2.Response

class NotificationDeliveryJob(
    private val response: Response<NotificationModel>,

    private val notificationLiveData: MutableLiveData<NotificationModel>,


){
     fun invokeSuspend(): Int {
        return try {
            val notification = response.body()
            if (response.isSuccessful) {
                notificationLiveData.value = notification
                Log.d("debugging tag", "success notification:" + response.message())
            } else {
                // Retrofit leaves body null for unsuccessful responses, so observers receive null
                // on an HTTP error.
                notificationLiveData.value = notification
                Log.d("debugging tag", "Error notification:" + response.message())
            }
        } catch (e: HttpException) {
            Log.d(
                "debugging tag",
                "Exception notification:" + e.message
            )
        } catch (e: Throwable) {
            Log.d(
                "debugging tag",
                "Ooops notification:" + "Something else went wrong  " + e.printStackTrace()
            )
        }
    }
}
