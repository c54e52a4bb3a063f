/*
 * Polls the best-limit endpoint once per fund code, in list order. Every successful non-null body
 * is collected into a list, which is published on Main, and then the loader waits 30 seconds. With
 * repeat false it returns after that single wait. Otherwise it loops until cancellation surfaces
 * at withContext or delay.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.BestLimitModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class BestLimitLoader(
    private val fundCodes: ArrayList<String>,
    private val service: ApiService,
    private val repeat: Boolean,
    private val liveData: MutableLiveData<List<BestLimitModel>>
) {
    suspend fun load() {
        while (true) {
            // A fresh list each round means the published list holds only this round's results.
            // Codes whose request failed are simply absent, so a list can be shorter than
            // fundCodes or empty.
            val list = ArrayList<BestLimitModel>()
            fundCodes.forEach {
                try{
                    val apiResult = service.getBestLimit(it)
                    try {
                        if (apiResult.raw().isSuccessful) {
                            apiResult.body()?.let { it1 ->
                                list.add(
                                    it1
                                )
                            }
                        }
                    } catch (e: HttpException) {
                        //call fail
                        Log.d("debugging tag", "Exception best limit:" + e.message)

                    } catch (t: Throwable) {
                        t.printStackTrace();
                        Log.d("debugging tag", "Ooops best limit:Something else went wrong  " + Unit)
                    }
                }
                catch (e:Exception){
                    // A connection failure for one code is printed, and the loop moves on to the
                    // next code.
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops best limit:connectionError" + Unit)
                }
            }

            withContext(Dispatchers.Main) {
                liveData.setValue(list)
            }

            // This is 30,000 ms. It also runs when repeat is false, so a one-shot load returns
            // only after the wait.
            delay(1000 * 30)

            if (!repeat)
                return
        }
    }
}
