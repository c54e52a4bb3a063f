/*
 * Fetches the active direct debit contract and posts a successful body to a LiveData. The network
 * call runs on the launching IO scope, then withContext moves to the main thread, where the value
 * is set and the outcome is logged. A non-successful response is only logged and leaves the
 * LiveData unchanged. Exceptions are caught and printed, so none reach the launching scope.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.ActiveDirectDebitModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ActiveDirectDebitJob(
    private val serviceHolder: Ref.ObjectRef<ApiService>,
    private val result: MutableLiveData<ActiveDirectDebitModel>
) : suspend (CoroutineScope) -> Unit {
    /** The job is the block of a launch: CoroutineScope(Dispatchers.IO).launch(block = job). */
    override suspend fun invoke(p1: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            // The service is read from the holder each time the job runs. A null element throws
            // here, and the outer catch prints it.
            val apiResult = serviceHolder.element!!.getActiveDirectDebitContract()
            withContext(Dispatchers.Main) {
                try {
                    if (apiResult.isSuccessful) {
                        // The value is set on the main thread, as LiveData.value requires. body()
                        // is nullable, so observers can receive null.
                        result.value = apiResult.body()
                        Log.d(
                            "debugging tag",
                            "success " + "active direct debit:" + apiResult.message()
                        )
                    } else {
                        Log.d(
                            "debugging tag",
                            "Error " + "active direct debit:" + apiResult.message()
                        )
                    }

                } catch (e: HttpException) {
                    Log.d(
                        "debugging tag",
                        "Exception " + "active direct debit:" + e.message
                    )
                } catch (e: Throwable) {
                    Log.d(
                        "debugging tag",
                        "Ooops " + "active direct debit:" + "Something else went wrong  " + e.printStackTrace()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
