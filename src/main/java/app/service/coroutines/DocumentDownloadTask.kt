/*
 * Fetches one document's receipt PDF through the ApiService held in a Ref.ObjectRef and hands the
 * response body to a LiveData on the main thread. The network call runs on whatever dispatcher the
 * caller uses. Only the delivery step switches to Dispatchers.Main, because setValue must run
 * there. Problems inside that step are only logged. Failures of the call itself are printed and
 * swallowed, so execute never throws to its caller.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.HttpException

class DocumentDownloadTask(
    private val serviceHolder: Ref.ObjectRef<ApiService>,
    private val documentId: String,
    private val liveData: MutableLiveData<okhttp3.ResponseBody>
) {
    suspend fun execute() {
        try {
            // serviceHolder.element must be assigned before execute runs; if it is null, !!
            // throws, and the outer catch prints it and nothing else happens.
            val result = serviceHolder.element!!.getEvidenceReceiptPdf(documentId)
            withContext(Dispatchers.Main) {
                try {
                    // liveData is set only when result.raw().isSuccessful holds; otherwise the outcome is only
                    // logged and observers hear nothing.
                    if (result.raw().isSuccessful) {
                        liveData.setValue(result.body())
                        Log.d("debugging tag", "success download documents:" + result.raw().message)
                    } else {
                        Log.d("debugging tag", "Error download documents:" + result.raw().message)
                    }
                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception download documents:" + e.message)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops download documents:Something else went wrong  " + Unit)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
}
