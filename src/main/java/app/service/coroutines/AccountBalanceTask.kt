/*
 * Fetches an account balance through ApiService off the main thread and stores the raw Retrofit
 * response in the shared holder. It then switches to the main dispatcher and publishes the body to
 * LiveData when the HTTP status succeeded. The mode picks the endpoint, and failures are only
 * logged or printed, so observers get no new value on error.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.AccountBalanceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.HttpException

class AccountBalanceTask(
    private val mode: Int,
    private val holder: AccountBalanceHolder,
    private val apiRef: Ref.ObjectRef<ApiService>,
    private val balanceLiveData: MutableLiveData<AccountBalanceModel>
) : suspend (CoroutineScope) -> Unit {
    /** The job is the block of a launch: CoroutineScope(Dispatchers.IO).launch(block = job). */
    override suspend fun invoke(p1: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            // Mode 1 calls getAccountBalance, and any other value, such as 0 or 2, calls
            // inquiryAccountBalance.
            holder.balance = if (mode == 1)
                apiRef.element.getAccountBalance()
            else
                apiRef.element.inquiryAccountBalance()

            // setValue must run on the main thread, so publishing happens inside Dispatchers.Main.
            withContext(Dispatchers.Main) {
                try {
                    val response = holder.balance!!
                    if (response.raw().isSuccessful) {
						balanceLiveData.setValue(response.body())
                        Log.d("debugging tag", "success account balance:" + response.raw().message)
                    } else {
                        Log.d("debugging tag", "Error account balance:" + response.raw().message)
                    }
                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception account balance:" + e.message)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops account balance:Something else went wrong  " + Unit)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
