/*
 * Asks the server to switch a scheduled direct debit on or off and reports the result through two
 * live data objects: the returned model on success, or a message string on any failure. The call
 * runs on the caller's dispatcher, and the response is then handled on the main thread so that
 * setValue can be used.
 */
@file:JvmName("ChangeDirectDebitJob")

package app.service.coroutines

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.CreateActiveDirectDebitModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

suspend fun runChangeDirectDebitJob(
    apiService: ApiService,
    gsonRequestBody: com.google.gson.JsonObject,
    changeDirectDebitActiveStateErrorLiveData: MutableLiveData<String>,
    directDebitActiveStateLiveData: MutableLiveData<CreateActiveDirectDebitModel>
) {

    try {
        val response: Response<CreateActiveDirectDebitModel> =
            apiService.changeScheduledDirectDebitActivation(gsonRequestBody)
        // setValue is only allowed on the main thread, so the switch happens before any live data
        // is touched.
        withContext(Dispatchers.Main) {
            try {
                if (response.isSuccessful) {

                    // A successful status can still carry a failure flag, and then the body's own
                    // message is shown instead of the model. A null body makes the !! throw into
                    // the Throwable catch below.
                    if (response.body()!!.isError) {
                        changeDirectDebitActiveStateErrorLiveData.setValue(response.body()!!.message)
                        Log.d(
                            "debugging tag",
                            "Error change schedule direct debit:" + response.code()
                        )
                    } else {
                        directDebitActiveStateLiveData.setValue(response.body())
                        Log.d(
                            "debugging tag",
                            "success change schedule direct debit:" + response.code()
                        )
                    }
                } else {
                    // The server reports failures as a JSON body with an "ErrorMessage" field
                    val error = response.errorBody()!!.string()
                    // An error body that is not JSON, or that lacks ErrorMessage, throws here and
                    // ends in the fixed message of the Throwable catch.
                    val jObjError = JSONObject(error)
                    changeDirectDebitActiveStateErrorLiveData.setValue(jObjError.getString("ErrorMessage"))
                    Log.d(
                        "debugging tag",
                        "Error change schedule direct debit:" + jObjError.getString("ErrorMessage")
                    )
                }

            } catch (httpException: HttpException) {
                Log.d(
                    "debugging tag",
                    "Exception change schedule direct debit:" + httpException.message
                )
            } catch (exception: Throwable) {
                changeDirectDebitActiveStateErrorLiveData.setValue("خطا در ثبت درخواست")
                exception.printStackTrace()
                Log.d(
                    "debugging tag",
                    "Ooops change schedule direct debit:Something else went wrong  " + Unit
                )
            }
        }
    } catch (e: Exception) {
        // This catch may run off the main thread, so the fixed message is posted to the main
        // looper rather than set directly.
        Handler(Looper.getMainLooper()).post { changeDirectDebitActiveStateErrorLiveData.setValue("خطا در ثبت درخواست") }
        e.printStackTrace()
    }
}
