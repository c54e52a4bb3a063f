package app.service.coroutines

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.w_2
import app.api.ApiService
import com.google.gson.n_2
import ir.alnoro.app.model.ForgetPassModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Sends the request, then handles the result on the main dispatcher. Outcomes reach the caller
 * only through liveDataError and model. Nothing is returned.
 */
suspend fun forgetPassRequest(
    service: ApiService,
    json: n_2,
    liveDataError: w_2<String>,
    model: w_2<ForgetPassModel>
) {
    try {
        val forgetPassModel = service.forgetPassword(json)
        withContext(Dispatchers.Main) {
            try {
                val response = forgetPassModel.a
                val forgetModel = forgetPassModel.b
                if (response.g()) {
                    // A null b makes !! throw, and the Throwable branch below turns that into the
                    // fixed error message.
                    if (forgetModel!!.isSuccess) {
                        model.i(forgetModel)
                        Log.d("debugging tag", "success forget pass:" + response.s)
                    } else {
                        liveDataError.i(forgetModel.errorMessage)
                        Log.d("debugging tag", "Error forget pass:" + response.s)
                    }
                } else {
                    // A null c, or a body with no "ErrorMessage" key, throws here and also ends in
                    // the fixed message.
                    val logError = JSONObject(forgetPassModel.c!!.m())

                    liveDataError.i(logError.getString("ErrorMessage"))
                    Log.d(
                        "debugging tag",
                        "Error forget pass:" + logError.getString("ErrorMessage")
                    )
                }
            } catch (hEx: HttpException) {//for retrofit2.HttpException
                Log.d("debugging tag", "Exception forget pass:" + hEx.message)
            } catch (e: Throwable) {//for other exceptions
                liveDataError.i("خطا در ثبت درخواست")
                e.printStackTrace()
                Log.d("debugging tag", "Ooops forget pass:Something else went wrong  " + Unit)
            }
        }
    } catch (e: Exception) {
        // The call itself may fail off the main thread, so the error is posted to the main looper.
        Handler(Looper.getMainLooper()).post(LiveDataMessageRunnableEmpty(liveDataError, 0))
        e.printStackTrace()
    }
}
