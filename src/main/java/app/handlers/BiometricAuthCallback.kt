/*
 * Handles the BiometricPrompt result for LoginActivity. A failed attempt posts an error snack
 * message. A success posts a confirmation and then builds a biometric login request. The request
 * encrypts the trimmed last username with AES/CBC, keyed from the activity's fingerprint key, and
 * sends that ciphertext as challengeHash with the plain username as challengeKey, along with the
 * saved NationalId and the device's ANDROID_ID. BiometricLoginJob sends the request on an IO
 * coroutine and reports back through the view model's biometric login live data and error live
 * data. If lastUsername or the fingerprint key is missing, only the snack message is shown.
 */
package app.handlers

import android.content.Context
import android.provider.Settings
import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import app.api.APIClient
import app.service.coroutines.BiometricLoginJob
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class BiometricAuthCallback(val activity: LoginActivity) : BiometricPrompt.AuthenticationCallback() {
    /**
     * Called for a fingerprint that was read but not matched; it only reports the failure.
     */
    override fun onAuthenticationFailed() {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["message"] = "اثر انگشت شناسایی نشد"
        hashMap["type"] = "error"
        activity.addSnackMessage(hashMap)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["message"] = "اثر انگشت با موفقیت شناسایی شد"
        hashMap["type"] = "message"
        activity.addSnackMessage(hashMap)
        // The snack message is already queued, so a success with no remembered username ends here
        // without a request.
        if (activity.lastUsername == null)
            return
        // Without a readable fingerprint key there is nothing to sign the challenge with.
        val secretKey = activity.getFingerprintKey() ?: return
        val encoded = Base64.encodeToString(secretKey.encoded, Base64.DEFAULT)
        // The lambda trims every char up to space from both ends, including tabs and newlines, so
        // "  ali\n" encrypts as "ali".
        val input = activity.lastUsername!!.trim { it <= ' ' }.toByteArray(StandardCharsets.UTF_8)
        // This stays null if any cipher step below throws.
        var encrypted: String? = null
        try {
            // The Base64 text of the fingerprint key is used as the AES key
            val keySpec = SecretKeySpec(encoded.trim { it <= ' ' }.toByteArray(charset = StandardCharsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // These 16 ASCII characters give the 16-byte IV that CBC needs for AES's 16-byte
            // block.
            val ivParameterSpec = IvParameterSpec("IV_VALUE_16_BYTE".toByteArray(charset = StandardCharsets.UTF_8))
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)
            val encryptedBytes = cipher.doFinal(input)
            encrypted = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The loading state is shown before the coroutine starts and is not cleared here.
        activity.showLoading(true)
        // This coroutine is tied to the activity's lifecycle and builds the request body off the
        // click path.
        activity.lifecycleScope.launch {
            delay(100)
            val viewModel = activity.wSViewModel
            val challengeHash = encrypted!!
            val challengeKey = activity.lastUsername!!
            val liveData = viewModel.biometricLoginLiveData
            val errorLiveData = viewModel.biometricLoginErrorLiveData
            val context = AppGlobals.appContext
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // The national id stored at the last password login (SecureLoginStorage.saveLogin).
            val userName = context.getSharedPreferences(context.getString(R.string.agp_preference_file_key), Context.MODE_PRIVATE)
                .getString("NationalId", "")
            val jsonObject = JSONObject()
            jsonObject.put("userName", userName)
            jsonObject.put("deviceId", deviceId)
            jsonObject.put("challengeKey", challengeKey)
            jsonObject.put("challengeHash", challengeHash)
            // The org.json object is turned back into text and parsed so it can be passed as the
            // Gson JsonObject the job takes.
            val body = JsonParser.parseString(jsonObject.toString()) as JsonObject
            val api = APIClient.getApiService()
            // The job runs in a new IO scope that is not bound to the activity, so the request
            // outlives lifecycleScope's cancellation and returns its result only through the two
            // live data objects.
            CoroutineScope(Dispatchers.IO).launch { BiometricLoginJob(api, body, liveData, errorLiveData).invokeSuspend() }
        }
    }
}
