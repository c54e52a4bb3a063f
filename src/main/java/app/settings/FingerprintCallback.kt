/*
 * Handles the result of the biometric prompt raised by SettingsFragment. On success it gets a
 * 128-bit AES key in one of two ways: on first use it generates the key and wraps it with an RSA
 * pair kept in the Android keystore under alias "fingerprint"; on later uses it unwraps the copy
 * stored in shared preferences. The wrapped copy is kept Base64-encoded under "fingerprint_data",
 * so that preference and the keystore entry must stay paired. The AES key is then sent in Base64,
 * with the user name and device id, through SaveEnrollmentService, together with the fragment's
 * biometricLoginStateLiveData. This code writes the fragment's keyStore field and reads its
 * wSViewModel, so it depends on the fragment's onCreateView having run.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import app.api.APIClient
import app.viewmodel.FundViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.alnoro.app.R
import ir.alnoro.app.data.apiService.SaveEnrollmentService
import ir.alnoro.app.ui.AppGlobals
import java.math.BigInteger
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds the fragment so it can reach its context, its keyStore field and its wSViewModel. The
 * fragment passes the main executor to BiometricPrompt, so both callbacks run on the main thread.
 */
class FingerprintCallback(private val settingsFragment: SettingsFragment) : BiometricPrompt.AuthenticationCallback() {

    /**
     * Called for a finger that is not recognised while the prompt stays open. It only shows a
     * short toast and changes no state.
     */
    override fun onAuthenticationFailed() {
        Toast.makeText(settingsFragment.requireContext(), "اثر انگشت شناسایی نشد", Toast.LENGTH_SHORT).show()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val context = settingsFragment.requireContext()
        val toast = Toast.makeText(context, "اثر انگشت با موفقیت شناسایی شد", Toast.LENGTH_SHORT)
        toast.show()
        val keyAlias = AppGlobals.positiveColor
        var key: Key? = null
        try {
            // Loading with null opens the Android keystore. The instance is stored on the
            // fragment, and the helper functions below read it from there.
            settingsFragment.keyStore = KeyStore.getInstance("AndroidKeyStore")
            settingsFragment.keyStore.load(null)
            // The alias chooses the branch. If it is absent, this is a first enrollment, so a new
            // AES key is made and wrapped. If it is present, the wrapped copy in preferences is
            // unwrapped instead.
            if (!settingsFragment.keyStore.containsAlias("fingerprint")) {
                val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
                var purpose = KeyProperties.PURPOSE_ENCRYPT
                purpose = purpose or KeyProperties.PURPOSE_DECRYPT
                // The AES key comes from a plain KeyGenerator rather than the keystore, so its
                // encoded bytes can be read and sent later. 128 bits gives 16 bytes.
                keyGen.init(128)
                key = keyGen.generateKey()
                val start = Calendar.getInstance()
                val end = Calendar.getInstance()
                // The RSA pair's validity window runs from now until one year from now.
                end.add(Calendar.YEAR, 1)
                var kpG: KeyPairGenerator? = null
                kpG = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                // This creates the pair inside the keystore under alias "fingerprint", with PKCS1
                // padding and 2048 bits. These match the "RSA/ECB/PKCS1Padding" cipher used both
                // to wrap and to unwrap.
                kpG!!.initialize(KeyGenParameterSpec.Builder(
                    "fingerprint",
                    purpose).run {
                    setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    setKeySize(2048)
                    setKeyValidityStart(start.time)
                    setKeyValidityEnd(end.time)
                    setCertificateSerialNumber(BigInteger.ONE)
                    build()
                })
                kpG.generateKeyPair().toString()
                // Wrapping and unwrapping use the same transformation and provider name. Here the
                // encrypting side takes its key from the certificate of the new entry.
                val encryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround")

                // Returns null instead of throwing when the entry is missing or is not a
                // private-key entry, after printing the stack trace.
                fun getPublicKey(): PublicKey? {
                    var publicKey: PublicKey? = null
                    try {
                        val entry = settingsFragment.keyStore.getEntry("fingerprint", null) as KeyStore.PrivateKeyEntry
                        entry.privateKey
                        publicKey = entry.certificate.publicKey
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return publicKey
                }
                encryptCipher.init(Cipher.ENCRYPT_MODE, getPublicKey())

                fun encryptSecretKey(secretKey: Key): ByteArray {
                    return encryptCipher.doFinal(secretKey.encoded)
                }
                // 2048-bit RSA with PKCS1 turns the 16 key bytes into 256 bytes. These are stored
                // as DEFAULT Base64 text, which includes line breaks, under "fingerprint_data".
                // apply writes asynchronously.
                val base64 = Base64.encodeToString(encryptSecretKey(key), Base64.DEFAULT)
                val activityContext: Context = AppGlobals.appContext
                val sharedPreferences:SharedPreferences? = activityContext.getSharedPreferences(activityContext.getString(
                    R.string.SharedPreferencesCon),Context.MODE_PRIVATE)
                val editor = sharedPreferences?.edit()
                editor?.putString("fingerprint_data",base64)
                editor?.apply()
            } else {
                // Any failure while unwrapping deletes the alias and leaves the key null. The next
                // success then takes the first branch again and makes a fresh key pair and AES
                // key.
                try {
                    fun getSecretKey(): PrivateKey? {
                        var privateKey: PrivateKey? = null
                        try {
                            val entry = settingsFragment.keyStore.getEntry("fingerprint", null) as KeyStore.PrivateKeyEntry
                            privateKey = entry.privateKey
                            entry.certificate.publicKey
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return privateKey
                    }

                    // Decrypts with the keystore private key and rebuilds the raw bytes as an AES
                    // SecretKeySpec. With a matching pair, this returns the same 16 bytes that
                    // were made at enrollment.
                    fun decryptSecretKey(encryptedSecretKey: ByteArray): Key? {
                        val decryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround")
                        decryptCipher.init(Cipher.DECRYPT_MODE, getSecretKey())
                        val decryptedKeyAsBytes: ByteArray = decryptCipher.doFinal(encryptedSecretKey)
                        return SecretKeySpec(decryptedKeyAsBytes, 0, decryptedKeyAsBytes.size, KeyProperties.KEY_ALGORITHM_AES)
                    }

                    val activityContext: Context = AppGlobals.appContext
                    val sharedPreferences:SharedPreferences? = activityContext.getSharedPreferences(activityContext.getString(
                        R.string.SharedPreferencesCon),Context.MODE_PRIVATE)
                    // DEFAULT decoding accepts the line breaks that encodeToString inserted when
                    // the value was stored.
                    val encryptedKey: ByteArray = Base64.decode(sharedPreferences?.getString("fingerprint_data","").toString(), Base64.DEFAULT)
                    key = decryptSecretKey(encryptedKey)
                } catch (e: Exception) {
                    e.printStackTrace()
                    settingsFragment.keyStore.deleteEntry("fingerprint")
                    key = null
                }
            }
        }
        catch (e: Exception) {
            Log.e("FingerprintCallback", Log.getStackTraceString(e))
            key = null
        }
        key.toString()
        // A null key from either catch ends the flow with an error toast, so nothing is sent.
        if (key == null) {
            Toast.makeText(context, "خطا در ثبت اثر انگشت", Toast.LENGTH_SHORT).show()
            return
        }
        val encoded = key!!.encoded
        encoded.toString()
        // The raw AES key bytes are sent as Base64. DEFAULT appends a newline, so 16 bytes become
        // 24 characters plus "\n", and the trim below removes it.
        val enc = Base64.encodeToString(encoded, Base64.DEFAULT)
        val viewModel: FundViewModel = settingsFragment.wSViewModel
        val encSign = enc.trim()
        val observer = viewModel.biometricLoginStateLiveData
        // The payload pairs the user name taken from AppGlobals.numbersLanguage with the device's
        // ANDROID_ID and with the key text as challengeSecret.
        val androidId = Settings.Secure.getString(AppGlobals.appContext.contentResolver, Settings.Secure.ANDROID_ID)
        val sendingJSON: JSONObject = JSONObject()
        sendingJSON.put("userName", AppGlobals.numbersLanguage)
        sendingJSON.put("deviceId", androidId)
        sendingJSON.put("challengeSecret", encSign)

        // Converts the org.json object into a Gson JsonObject, the type SaveEnrollmentService is
        // given.
        val body = JsonParser.parseString(sendingJSON.toString()) as JsonObject

        val apiService = APIClient.getApiService()
        // The service receives the view model's live data. The fragment observes it and stores the
        // "Finger" flag once a non-null result arrives.
        SaveEnrollmentService(apiService, body, observer).main()
    }
}
