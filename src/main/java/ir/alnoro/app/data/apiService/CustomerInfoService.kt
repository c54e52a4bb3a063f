/*
 * Fetches the customer's info and sets the response body on the shared LiveData on the main
 * thread, whatever the HTTP status. When a refresh token was given, it first copies the national
 * id into AppGlobals. While AppGlobals.nightMode is set, it also saves a login record built from
 * the stored token, the constructor values and the response.
 */
package ir.alnoro.app.data.apiService

import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.api.ApiService

import ir.alnoro.app.model.CustomerInfoModel
import ir.alnoro.app.model.LoginModel
import ir.alnoro.app.ui.AppGlobals

import app.support.LoginStorage
import app.util.SecureLoginStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

class CustomerInfoService(
    private val service: ApiService,
    private val refreshToken: String,
    private val isSpecial: Boolean,
    private val result: MutableLiveData<CustomerInfoModel>
) {

    suspend fun main() {
        try {
            val response = service.getCustomerInfo()
            withContext(Dispatchers.Main) {
                try {
                    if (response.raw().isSuccessful) {
                        // An empty refreshToken skips both the national id update and the saved
                        // login; result still gets response.body().
                        if ((refreshToken.isNotEmpty())) {
                            // registerInfo only acts as a gate; the id copied comes from
                            // personalInfo. When registerInfo is null, MASTER_NATIONAL_ID keeps
                            // whatever value it had before.
                            if(response.body()!!.result.registerInfo != null){
                                AppGlobals.MASTER_NATIONAL_ID = response.body()!!.result.personalInfo.nationalId
                            }
                            // the login is saved only once, while the flag is still set
                            if (AppGlobals.nightMode) {
                                val loginModel = LoginModel()
                                // The token comes from LoginStorage, not from this response;
                                // refreshToken and isSpecial come from the constructor.
                                loginModel.token =  LoginStorage.getInstance().token
                                loginModel.refreshToken = refreshToken
                                loginModel.isSpecial = isSpecial
                                loginModel.nationalId = response.body()!!.result.personalInfo.nationalId
                                loginModel.name = response.body()!!.result?.personalInfo?.fullName
                                // The storage key is the global id. It matches this response's
                                // nationalId only if the registerInfo check above set it;
                                // otherwise an earlier value is used.
                                SecureLoginStorage.saveLogin(loginModel, AppGlobals.MASTER_NATIONAL_ID)
                                AppGlobals.nightMode = false
                            }
                        }
                        result.setValue(response.body())
                        Log.d("debugging tag", "success customer info:" + response.raw().message)
                    } else {
                        result.setValue(response.body())
                        Log.d("debugging tag", "Error customer info:" + response.raw().message)
                    }
                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception customer info:" + e.message)
                }
                catch (e: Throwable) {
                    // A null body on a successful response with a non-empty refreshToken throws at
                    // a !! above and lands here, so result is not set for that call.
                    Log.d("debugging tag", "Ooops customer info:Something else went wrong  " + e.printStackTrace())
                }
            }
        } catch (e: Exception){
            // Reached when getCustomerInfo throws; nothing is saved and result is left unchanged.
            e.printStackTrace()
        }
    }
}
