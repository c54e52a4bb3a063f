/*
 * Fetches the user's sign-in history and publishes the list to a LiveData on the main thread. The
 * request runs in the caller's coroutine context, and then the result is handled under
 * Dispatchers.Main. A failed response or any exception is only logged or printed, and the LiveData
 * keeps its previous value.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.SignInHistoryModel
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * It is not a function type, so it cannot be passed as a launch block. Callers invoke it from
 * inside a coroutine.
 */
class SignInHistoryJob(
    private val service: ApiService,
    private val result: MutableLiveData<ArrayList<SignInHistoryModel>>
) {

    suspend operator fun invoke() {
            try {
                    // The ApiService is held directly, with no holder, so it is fixed at
                    // construction.
                    val apiResult = service.getUserSignInHistory()
                    withContext(Dispatchers.Main) {
                        try {
                            if (apiResult.isSuccessful) {
                                result.value = apiResult.body()
                                Log.d("debugging tag", "success " + "signin history:" + apiResult.message())
                            } else {
                                Log.d("debugging tag", "Error " + "signin history:" + apiResult.message())
                            }

                        } catch (e: HttpException) {
                            Log.d("debugging tag", "Exception " + "signin history:" + e.message)
                        } catch (e: Throwable) {
                            Log.d("debugging tag", "Ooops " + "signin history:" + "Something else went wrong" + e.printStackTrace())
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }
}
