/*
 * Sends the given JSON body to editActiveDirectDebitAccountNumber on an IO coroutine, then
 * switches to the main thread to read the response. A successful response body is posted to result
 * and its status code is logged. A non-success code or any exception is only logged, so the
 * caller's LiveData keeps its old value in those cases.
 */
package ir.alnoro.app.data.apiService

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Calls ApiService.editActiveDirectDebitAccountNumber(body)
 * and posts the response body to result
 */
object EditDirectDebitCardService {


    @JvmStatic
    fun main(apiRestService: ApiService, body: JsonObject, result: MutableLiveData<ResponseBody>?) {
        // The launched Job is not returned, so callers cannot wait for or cancel the request.
        CoroutineScope(Dispatchers.IO).launch {
            try {

                val call = apiRestService.editActiveDirectDebitAccountNumber(body)

                withContext(Dispatchers.Main) {
                    try {
                        if (call.isSuccessful) {

                            result!!.postValue(call.body())

                            Log.d("debugging tag","success edit card:" + call.code())


                        } else
                            Log.d("debugging tag","Error edit card:" + call.code())


                    } catch(e : retrofit2.HttpException) {
                        Log.d("debugging tag", "Exception edit card:" + e.message)
                    }catch (e: Throwable) {
                        Log.d("debugging tag","Ooops edit card:" + "Something else went wrong" + e.printStackTrace())


                    }
                }

            } catch (ex: Exception) {

                // Exceptions thrown by the request itself end up here and are only printed.
                ex.printStackTrace()
            }
        }
    }


}
