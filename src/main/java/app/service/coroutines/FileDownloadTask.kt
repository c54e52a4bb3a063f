/*
 * Downloads the profile file for one id through the ApiService held in a Ref.ObjectRef and
 * publishes the body to liveData. The call runs in the caller's context, and the result is handled
 * on Dispatchers.Main so setValue is allowed. Every failure path ends in a log or a printed stack
 * trace, with no value posted and no exception reaching the caller.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.HttpException

class FileDownloadTask(
    private val serviceHolder: Ref.ObjectRef<ApiService>,
    private val fileId: String,
    private val liveData: MutableLiveData<okhttp3.ResponseBody>
) {
    suspend fun execute() {
        try {
            // A null serviceHolder.element makes !! throw here, which falls to the outer catch and
            // is only printed.
            val result = serviceHolder.element!!.downloadProfile(fileId)
            withContext(Dispatchers.Main) {
                try {
                    // When result.raw().isSuccessful is false nothing is posted, so observers cannot tell a
                    // refused download from one still running.
                    if (result.raw().isSuccessful) {
                        liveData.setValue(result.body())
                        Log.d("debugging tag", "success download:" + result.raw().message)
                    } else {
                        Log.d("debugging tag", "Error download:" + result.raw().message)
                    }
                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception download:" + e.message)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops download:Something else went wrong  " + Unit)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
}
