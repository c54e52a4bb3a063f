/*
 * Resets a user's password by building a JSON body from the confirmation, national id, new
 * password and OTP, sending it on an IO coroutine, and handling the reply on the main thread. When
 * the reply is 2xx and its body reports success, the returned token is stored through
 * LoginStorage. The returned step and a derived newUser flag go into the app's shared preferences,
 * and the body is posted to result. Failures are posted to error as the body's errorMessage or the
 * error body's "Message" field. Otherwise they are sent as a RunnableDispatcher with code 1 on the
 * main looper.
 */
package ir.alnoro.app.data.apiService

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.ui.listeners.RunnableDispatcher
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.alnoro.app.R
import ir.alnoro.app.model.LoginModel
import ir.alnoro.app.model.SetPasswordModel
import ir.alnoro.app.ui.AppGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.support.LoginStorage

object SetPasswordService {


    @JvmStatic
    fun main(confirmPassword:String?,nationalId: String?, newPassword: String?,otp: String?,apiService: ApiService, result: MutableLiveData<SetPasswordModel>?, error: MutableLiveData<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // JSONObject.put removes the key when the value is null, so a null argument is
                // left out of the request body entirely.
                val jsonObject = JSONObject()

                jsonObject.put("confirmPassword", confirmPassword)
                jsonObject.put("nationalId", nationalId)
                jsonObject.put("newPassword", newPassword)
                jsonObject.put("otp", otp)

                // The org.json object is serialized and reparsed because setPassword takes a Gson
                // JsonObject.
                val gsonObject: JsonObject = JsonParser.parseString(jsonObject.toString()) as JsonObject
                val call = apiService.setPassword(gsonObject)

                withContext(Dispatchers.Main) {
                    try {
                        val response = call.raw()
                        val responseBody = call.body()
                        // A 2xx reply can still carry isSuccess false, which is reported with the
                        // body's own errorMessage instead of going through the error-body branch.
                        if (response.isSuccessful) {
                            if (responseBody!!.isSuccess) {
                                val token = responseBody.token

                                var loginModel = LoginModel()
                                loginModel.token = token
                                loginModel.isSpecial = true
                                // The token is saved before the step is read, so it stays stored
                                // even if the step handling below fails.
                                LoginStorage.getInstance().saveToken(token)
                                val i = responseBody.step
                                // The file name comes from the prefrence_file_key string resource,
                                // and the same file also receives the newUser flag below.
                                val preferences = AppGlobals.appContext.getSharedPreferences(AppGlobals.appContext.resources.getString(R.string.prefrence_file_key), Context.MODE_PRIVATE)
                                val editor = preferences.edit()
                                // If step is null, this throws before the newUser flag or result
                                // is written. The Throwable catch below logs it and reports an error.
                                editor.putInt("STEP",i!!)
                                // commit() writes synchronously, so STEP is persisted before the
                                // newUser flag, which is written with apply().
                                editor.commit()

                                // For example, a step of 42 sets newUser to true, while a step of
                                // 100 or more, such as 100 itself, sets it to false.
                                i.let {
                                    if (it < 100)/* a step below 100 marks the user as new */
                                        AppGlobals.appContext.getSharedPreferences(AppGlobals.appContext.resources.getString(R.string.prefrence_file_key), Context.MODE_PRIVATE)?.edit()?.putBoolean("newUser", true)?.apply()
                                    else
                                        AppGlobals.appContext.getSharedPreferences(AppGlobals.appContext.resources.getString(R.string.prefrence_file_key), Context.MODE_PRIVATE)?.edit()?.putBoolean("newUser", false)?.apply()
                                }


                                result!!.postValue(responseBody)

                            }else error.postValue(responseBody.errorMessage)
                        } else {
                            val errorResponseBody = call.errorBody()
                            // The error body must be JSON with a "Message" field. Otherwise this
                            // throws, and the failure is logged and reported as an error.
                            val errorMsg = JSONObject(errorResponseBody!!.string()).getString("Message")


                            error.postValue(errorMsg)
                        }
                    } catch(e : retrofit2.HttpException) {
                        Log.d("debugging tag", "Exception set pass:" + e.message)
                        // The failure is reported by posting to the main looper rather than by
                        // setting a message on error directly.
                        Handler(Looper.getMainLooper()).post(RunnableDispatcher(1, error))
                    }catch (e: Throwable) {
                        Log.d("debugging tag","Ooops set pass:" + "Something else went wrong  " + e.printStackTrace())
                        Handler(Looper.getMainLooper()).post(RunnableDispatcher(1, error))
                    }
                }



            } catch (ex: Exception) {

                // Failures while building the body or making the call are reported on the main
                // looper through RunnableDispatcher.
                Handler(Looper.getMainLooper()).post(RunnableDispatcher(1, error))

                ex.printStackTrace()
            }
        }
    }





}
