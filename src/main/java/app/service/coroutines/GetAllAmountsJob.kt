/*
 * Loads all service amounts from the API and delivers a successful body through a LiveData.
 * invoke(scope) ignores its scope and runs the shared body. The request runs on the caller's
 * dispatcher, and only the result handling switches to Dispatchers.Main. Error responses and
 * thrown exceptions are logged or printed rather than rethrown, so observers see a new value only
 * on success.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.GetAllServiceAmountsModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class GetAllAmountsJob(
    private val serviceHolder: Ref.ObjectRef<ApiService>,
    private val result: MutableLiveData<GetAllServiceAmountsModel>
) : suspend (CoroutineScope) -> Unit {
    /** The job is the block of a launch: CoroutineScope(Dispatchers.IO).launch(block = job). */
    override suspend fun invoke(p1: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            // The holder is dereferenced lazily, so whatever service it holds at this point is
            // used. If the holder is empty, the NullPointerException goes to the outer catch.
            val apiResult = serviceHolder.element!!.getAllServiceAmounts()
            withContext(Dispatchers.Main) {
                try {
                    if (apiResult.isSuccessful) {
                        // On an HTTP success with an empty body, this posts null.
                        result.value = apiResult.body()
                        Log.d(
                            "debugging tag",
                            "success " + "get All service amounts:" + apiResult.message()
                        )
                    } else {
                        // message() is the HTTP status message, so this logs the reason phrase of
                        // the failed response.
                        Log.d(
                            "debugging tag",
                            "Error " + "get All service amounts:" + apiResult.message()
                        )
                    }

                } catch (e: HttpException) {
                    Log.d(
                        "debugging tag",
                        "Exception " + "get All service amounts:" + e.message
                    )
                } catch (e: Throwable) {
                    Log.d(
                        "debugging tag",
                        "Ooops " + "get All service amounts:" + "Something else went wrong  " + e.printStackTrace()
                    )
                }
            }
        } catch (e: Exception) {
            // This catches network and conversion failures from the call above, which keeps the
            // coroutine from failing.
            e.printStackTrace()
        }
    }
}
