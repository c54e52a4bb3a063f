/*
 * Fetches all bank deposits for one bank code and publishes the response body into a LiveData. The
 * class is itself a suspend (CoroutineScope) -> Unit, so an instance can be passed to launch as
 * its block. Both invoke forms run the same steps: network call, switch to Main, check the status,
 * set the value.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.AllBankDepositModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class AllBankDepositServiceCoroutine(
    private val apiService: ApiService,
    private val bankCode: String,
    private val depositResult: MutableLiveData<AllBankDepositModel>
) : suspend (CoroutineScope) -> Unit {
    /** The job is the block of a launch: CoroutineScope(Dispatchers.IO).launch(block = job). */
    override suspend fun invoke(p1: CoroutineScope) = invoke()

    suspend operator fun invoke() {

        try {
            // Runs in the caller's context. If it throws, the Main block is skipped and the outer
            // catch only prints the error, so observers receive nothing.
            val response = apiService.getAllBankDepositsByMutualFund(bankCode)
            // setValue is only allowed on the main thread, hence the switch.
            withContext(Dispatchers.Main) {
                try {
                    val result = response.raw()
                    val body =  response.body()
                    if (result.isSuccessful) {
                        depositResult.setValue(body)
                        Log.d("debugging tag", "success all bank deposit:" + result.message)
                    } else {
                        // Non-2xx responses also publish the body, which may be null, so observers
                        // must treat null as a failed fetch.
                        depositResult.setValue(body)
                        Log.d("debugging tag", "Error all bank deposit:" + result.message)
                    }
                } catch (httpException: HttpException) {

                    Log.d("debugging tag", "Exception all bank deposit:" + httpException.message)
                } catch (sx: Throwable) {
                    sx.printStackTrace()
                    Log.d("debugging tag", "Ooops all bank deposit:Something else went wrong  " + Unit)
                }
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }
}
