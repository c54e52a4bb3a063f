package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import ir.alnoro.app.model.ChangePasswordModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

class ChangePasswordCoroutine(
    private val confirmPassword: String,
    private val currentPassword: String,
    private val newPassword: String,
    private val otp: String,
    private val apiService: ApiService,
    private val successLiveData: MutableLiveData<ChangePasswordModel>,
    private val errorLiveData: MutableLiveData<String>,
) {
    /**
     * Sends a password change and reports the outcome to exactly one of the two LiveData, or to
     * neither if handling the reply throws.
     */
    suspend operator fun invoke() {
        try {
            val body= JSONObject().apply {
                put("confirmPassword", confirmPassword)
                put("currentPassword", currentPassword)
                put("newPassword", newPassword)
                put("otp", otp)
            }
            val response= apiService.changePassword(body.toString().toJsonObject())
            // LiveData.value may only be set on the main thread, so all result handling switches
            // there.
            withContext(Dispatchers.Main){
                try {
                // A call that passes this check can still carry a failed result in its body, so
                // isSuccess chooses between publishing it and errorMessage.
                if(!response.raw().isSuccessful) {
                    // failed call: the server's message comes from the error body
                    errorLiveData.value = JSONObject(response.errorBody()!!.string()).getString("Message")
                }else if(response.body()!!.isSuccess) {
                    successLiveData.value = response.body()
                    Log.d("debugging tag","success change pass:${response.raw().message}")
                }else{
                    errorLiveData.value = response.body()!!.errorMessage
                    Log.d("debugging tag","Error change pass:${response.raw().message}")
                }

                } catch (e: HttpException) {

                    Log.d("debugging tag","Exception change pass:${e.message}")
                } catch (e: Throwable) {
                    // A null body or error body, or a missing "Message" key, throws above and ends
                    // here: logged only, no LiveData update.
                    e.printStackTrace()
                    Log.d("debugging tag","Ooops change pass:Something else went wrong  $Unit")
                }
            }
        } catch (e: Exception) {
            // Failures building the request or making the call are printed and posted as the error.
            e.printStackTrace()
            errorLiveData.postValue(e.message ?: e.toString())
        }
    }

}
