/*
 * Fetches the full fund detail list, publishes it, and for a non-empty result fetches attachments
 * for every fund id in one request, then gives each fund the attachments whose mutualFundId
 * matches its own. Only the first request runs in the caller's context. Everything after it runs
 * on the Main dispatcher, where setValue is allowed, including the attachment request. Errors
 * inside the Main block are logged. If the first request throws, the error is printed and nothing
 * is published.
 */
package app.service.coroutines

import android.util.Log
import app.api.ApiService
import androidx.lifecycle.MutableLiveData
import ir.alnoro.app.model.AllFundDetailModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class AllFundDetailLoader(
    private val service: ApiService,
    private val liveData: MutableLiveData<AllFundDetailModel>
) {
    suspend fun load() {
        try {
            val apiResult = service.getAllFundDetail()

            withContext(Dispatchers.Main) {
                try {
                    if (apiResult.raw().isSuccessful) {
                        // This publishes the body before photos are attached. The same object is
                        // published again at the end of this branch, so observers on this path are
                        // notified twice.
                        liveData.setValue(apiResult.body())
                        val allFund = apiResult.body()
                        if (!allFund?.result.isNullOrEmpty()) {
                            val fundIds = allFund?.result?.map { it.mutualFundId }
                            // This suspending request runs inside the Main context. If it throws,
                            // control goes to the catches below and the second publish is skipped.
                            val response = if (fundIds != null) service.getNewFundAttachments(fundIds.toMutableList()) else null
                            if (response != null && response.raw().isSuccessful) {
                                val photoList = response.body()
                                if (photoList != null) {
                                    // each fund gets the attachments that carry its id
                                    allFund?.result?.forEach { fund ->
                                        fund.photos =
                                            photoList.result.filterTo(ArrayList()) { it.mutualFundId == fund.mutualFundId }
                                    }
                                }
                            }
                        }
                        // This is the same body reference as the first publish. Setting it again
                        // notifies observers now that the photos lists are filled in.
                        liveData.setValue(apiResult.body())
                        Log.d("debugging tag", "success all fund detail:" + apiResult.raw().message)
                    } else {
                        // For an unsuccessful Retrofit response, body() is null, so observers
                        // receive null.
                        liveData.setValue(apiResult.body())
                        Log.d("debugging tag", "Error all fund detail:" + apiResult.raw().message)
                    }
                } catch (e: HttpException) {
                    //call fail
                    Log.d("debugging tag", "Exception all fund detail:" + e.message)

                } catch (t: Throwable) {
                    t.printStackTrace();
                    Log.d("debugging tag", "Ooops all fund detail:Something else went wrong  " + Unit)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
