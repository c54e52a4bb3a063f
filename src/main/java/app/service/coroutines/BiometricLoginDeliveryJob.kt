/*
 * Turns a finished biometric login response into app state. When the body reports isSuccess, its
 * token is stored, the model goes to biometricLiveData, and a newUser preference is written. A
 * failed body, or an HTTP error whose JSON carries errorMessage, sends text to tokenLiveData
 * instead. Thrown exceptions are only logged.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import ir.alnoro.app.R
import ir.alnoro.app.model.BiometricLoginModel
import ir.alnoro.app.model.LoginModel
import ir.alnoro.app.ui.AppGlobals
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import app.support.LoginStorage

class BiometricLoginDeliveryJob(
    private val response: Response<BiometricLoginModel>,
    private val biometricLiveData: MutableLiveData<BiometricLoginModel>? ,
    private val tokenLiveData :  MutableLiveData<String>
    ){
    /**
     * Must run on the main thread because it assigns LiveData.value directly; BiometricLoginJob
     * calls it inside withContext(Dispatchers.Main).
     */
    fun invokeSuspend(): Int {
        return try {
            val login = response.body()
            if (response.isSuccessful) {
                // A null body makes the !! throw, which lands in the Throwable catch and is only
                // logged, so neither LiveData is updated.
                if(login!!.isSuccess) {
                    val storage = LoginStorage.getInstance()
                    // Saved before biometricLiveData is set, so observers notified synchronously
                    // by that assignment find the token already stored.
                    storage.saveToken(login.token)
                    biometricLiveData!!.value = login



                    val model = LoginModel()
                    model.token = login.token
                    model.refreshToken = login.refreshToken
                    model.isSpecial = login.isSpecial



                    // A step of 99 stores newUser true and 100 or more stores false, in the
                    // preferences file named by the logout_usage_flag_key resource, opened with
                    // mode 0.
                    if (login.step < 100) {
                        val context = AppGlobals.context
                        val mPrefs = context.getSharedPreferences(
                            context.resources.getString(R.string.logout_usage_flag_key),
                            0
                        )
                        val editor = mPrefs?.edit()
                        editor?.putBoolean("newUser", true)
                        editor?.apply()

                    } else {

                        val context = AppGlobals.context
                        val mPrefs = context.getSharedPreferences(
                            context.resources.getString(R.string.logout_usage_flag_key),
                            0
                        )
                        val editor = mPrefs?.edit()
                        editor?.putBoolean("newUser", false)
                        editor?.apply()
                    }
                }

                else{
                   tokenLiveData.value = login.errorMessage.toString()
                }

                Log.d(
                    "debugging tag",
                    "success biometric login:" + response.message()
                )
            } else {
                // errorBody is read as JSON; a missing body, non-JSON text or an absent
                // errorMessage key throws and is only logged.
                val obj = JSONObject(response.errorBody()!!.string())
                tokenLiveData.value = obj.getString("errorMessage")
                        Log.d(
                    "debugging tag",
                    "Error biometric login:" + response.message()
                )
            }
        } catch (e: HttpException) {
            Log.d(
                "debugging tag",
                "Exception biometric login:" + e.message
            )
        } catch (e: Throwable) {
            Log.d(
                "debugging tag",
                "Ooops biometric login:"+"Something else went wrong" + e.printStackTrace()
            )
        }
    }
}
