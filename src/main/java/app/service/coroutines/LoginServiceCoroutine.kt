/*
 * Sends a login request and, when the login is accepted, stores the token and onboarding state
 * before publishing the model. The network call runs in the caller's context, and everything after
 * it runs on Main so LiveData.setValue is legal. There are three outcomes: a thrown call error
 * posts a message to errorSignal, a non-2xx response is only logged, and a 2xx response sets
 * loginResult whether or not the model reports success.
 */
package app.service.coroutines

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.support.LoginStorage
import com.google.gson.JsonObject
import ir.alnoro.app.R
import ir.alnoro.app.model.LoginModel
import ir.alnoro.app.ui.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class LoginServiceCoroutine(
    private val apiService: ApiService,
    private val requestBody: JsonObject,
    private val errorSignal: MutableLiveData<String>,
    private val loginResult: MutableLiveData<LoginModel>
) {
    suspend operator fun invoke() {
        try {
            val loginResponse = apiService.login(requestBody)
            withContext(Dispatchers.Main) {
                try {
                    val response = loginResponse.raw()
                    val loginModel = loginResponse.body()

                    if (response.isSuccessful) {
                        // A 2xx response with a null body throws here; the Throwable catch logs it
                        // and loginResult stays unchanged. The token and preferences are written
                        // only when isSuccess is true.
                        if (loginModel!!.isSuccess) {
                            LoginStorage.getInstance().saveToken(loginModel.token)
                            val step = loginModel.step
                            AppGlobals.appContext.getSharedPreferences(AppGlobals.appContext.getResources().getString(R.string.SpName), Context.MODE_PRIVATE).edit().let {
                                // A null step also throws here, after the token was already saved.
                                // commit writes synchronously, so STEP is on disk before the
                                // newUser flag is written.
                                it.putInt("STEP", step!!)
                                it.commit()
                            }
                            // Steps below 100 mark a new user: step 42 stores newUser=true, while
                            // step 100 or more stores false. apply persists asynchronously.
                            if(loginModel.step < 100){
                                AppGlobals.appContext
                                    .getSharedPreferences(
                                        AppGlobals.appContext.getResources().getString(R.string.SpName),
                                        Context.MODE_PRIVATE
                                    )?.edit()
                                    ?.let {
                                        it.putBoolean("newUser", true)
                                        it.apply()
                                    }
                            }else{
                                AppGlobals.appContext
                                    .getSharedPreferences(
                                        AppGlobals.appContext.getResources().getString(R.string.SpName),
                                        Context.MODE_PRIVATE
                                    )?.edit()
                                    ?.let {
                                        it.putBoolean("newUser", false)
                                        it.apply()
                                    }
                            }
                        }
                        // Reached for every 2xx response, including those where isSuccess is
                        // false, so observers must check the flag themselves.
                        loginResult.setValue(loginModel) //set login for observable
                        Log.d("debugging tag", "success login:" + response.message)
                    } else {
                        Log.d("debugging tag", "Error login:" + response.message)
                    }
                } catch (httpException: HttpException) {
                    Log.d("debugging tag", "Exception login:" + httpException.message)
                } catch (sx: Throwable) {
                    sx.printStackTrace()
                    Log.d("debugging tag", "Ooops login:Something else went wrong" + Unit)
                }
            }
        } catch (t: Exception) {
            t.printStackTrace()
            // postValue is used because this catch may run off the main thread; if the exception
            // has no message, toString is used instead.
            errorSignal.postValue(t.message ?: t.toString())
        }
    }
}
