/*
 * Fetches profit-or-loss data and, on the main dispatcher, sets profitLossLiveData to the response
 * body when the HTTP call succeeds. A failed call and any exception are only logged or printed, so
 * observers receive no value in those cases.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.ProfitLossModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ProfitLossCoroutine(
    private val apiService: ApiService,
    private val profitLossLiveData: MutableLiveData<ProfitLossModel>
) {
    suspend operator fun invoke() {
        try {
            val response= apiService.getProfitOrLoss()
            // Running on Main lets the LiveData be set through value rather than postValue.
            withContext(Dispatchers.Main){
                try {

                if(response.raw().isSuccessful) {
                    profitLossLiveData.value = response.body()
                      Log.d("debugging tag","success get profit loss:${response.raw().message}")
                }else {

                    Log.d("debugging tag","Error get profit loss:${response.raw().message}")
                }

                } catch (e: HttpException) {

                    Log.d("debugging tag","Exception get profit loss:${e.message}")
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag","Ooops get profit loss:Something else went wrong  $Unit")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
