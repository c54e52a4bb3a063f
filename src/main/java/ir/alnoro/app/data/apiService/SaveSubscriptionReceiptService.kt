/*
 * Uploads a subscription receipt as a multipart request made of three fixed parts, a required part
 * and an optional attachment, then reports the result to LiveData on the main thread. The caller
 * must assign body, and optionally attachment, before calling main. A body flagged isError sends
 * its message to messageLiveData, and any other successful body goes to resultLiveData. Any
 * non-2xx status yields a fixed message, and the error body is never read.
 */
package ir.alnoro.app.data.apiService

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.SaveSubscriptionReceiptModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.Response

class SaveSubscriptionReceiptService(
    private val apiService: ApiService,
    private val messageLiveData: MutableLiveData<String>,
    private val resultLiveData: MutableLiveData<SaveSubscriptionReceiptModel>,
    private val partOne: RequestBody,
    private val partTwo: RequestBody,
    private val partThree: RequestBody,
) {
    /**
     * If this is still unset when main runs, reading it throws
     * UninitializedPropertyAccessException. The outer catch handles that and posts an empty
     * message.
     */
    lateinit var body: MultipartBody.Part
    /**
     * Left null when there is no attachment, and passed to the call unchanged.
     */
    var attachment: MultipartBody.Part? = null
    /**
     * Assigned only when the call returns. If the call throws, this stays uninitialized and only
     * the outer catch runs.
     */
    lateinit var response: Response<SaveSubscriptionReceiptModel>

    suspend fun main() {
        try {
            response =
                apiService.saveSubscriptionReceipt(
                    partOne,
                    partTwo,
                    partThree,
                    body,
                    attachment
                )

            withContext(Dispatchers.Main) {
                try {
                    if (response.raw().isSuccessful) {
                        // A null body makes the !! throw, which sends the Throwable handler's
                        // fixed message. The body is read again below when it is published.
                        val model = response.body()!!
                        if (model.isError) {
                            messageLiveData.value = model.message
                        } else {
                            resultLiveData.value = response.body()
                        }
                    } else {
                        messageLiveData.value = "خطا در ارسال درخواست"
                        Log.d(
                            "debugging tag",
                            "Error save subscription receipt: " + response.raw().message
                        )
                    }
                } catch (httpException: HttpException) {
                    httpException.message
                    // The exception's own message text is shown to the user as is.
                    messageLiveData.value = httpException.message.toString()
                } catch (e: Throwable) {
                    messageLiveData.value = "خطا در اتصال به سرور"
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops save subscription receipt: Something else went wrong" + Unit)
                }
            }
        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).post {
                messageLiveData.value = ""
            }
            e.printStackTrace()
        }
    }

}
