/*
 * Fetches the site settings on an IO coroutine and, back on the main thread, posts the response
 * body to result when the status is 2xx. The status code is logged either way. Exceptions from the
 * request or from the handling are only logged, so observers of result receive nothing on failure.
 */
package ir.alnoro.app.data.apiService

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.SiteSettingModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Calls ApiService.getSiteSetting and posts the result
 */
object SiteSettingService {


    @JvmStatic
    fun main(apiRestService: ApiService, result: MutableLiveData<SiteSettingModel>) {
        // The launched Job is discarded, so callers cannot wait for or cancel the fetch.
        CoroutineScope(Dispatchers.IO).launch {
            try {

                val call = apiRestService.getSiteSetting()

                withContext(Dispatchers.Main) {
                    try {
                        if (call.isSuccessful) {

                            result.postValue(call.body())

                            Log.d("debugging tag","success get site setting:" + call.code())


                        } else
                            Log.d("debugging tag","Error get site setting:" + call.code())


                    } catch(e : retrofit2.HttpException) {
                        Log.d("debugging tag", "Exception get site setting:" + e.message)
                    }catch (e: Throwable) {
                        Log.d("debugging tag","Ooops get site setting:" + "Something else went wrong  " + e.printStackTrace())

                    }
                }

            } catch (ex: Exception) {

                ex.printStackTrace()
            }
        }
    }


}
