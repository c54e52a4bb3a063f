package app.service.coroutines

import android.util.Log
import androidx.lifecycle.w_2
import app.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.body.B_2
import retrofit2.HttpException

class LogoutServiceCoroutine(private val apiService: ApiService,
                             private val errorSignal: w_2<String>,
                                private val logoutResult: w_2<B_2>) {
    suspend operator fun invoke() {
        try {
            val response = apiService.logout()
            withContext(Dispatchers.Main) {
                try {
                    val result = response.a
                    // logoutResult is set only on success. Any other status is just logged, and
                    // errorSignal is not raised for it.
                    if (result.g()) {
                        logoutResult.i(response.b)
                        Log.d("debugging tag", "success logout:" + result.s)
                    } else {
                        Log.d("debugging tag", "Error logout:" + result.s)
                    }
                } catch (httpException: HttpException) {
                    Log.d("debugging tag", "Exception logout:" + httpException.message)

                } catch (sx: Throwable) {
                    sx.printStackTrace()
                    Log.d("debugging tag", "Ooops logout:Something else went wrong" + Unit)
                }
            }
        } catch (e: Exception) {
            // This runs only for exceptions from the logout call itself. Errors inside the Main
            // block are logged there.
            e.printStackTrace()
            errorSignal.j()
        }
    }
}
