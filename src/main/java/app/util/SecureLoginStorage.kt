package app.util

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import ir.alnoro.app.R
import ir.alnoro.app.model.LoginModel
import ir.alnoro.app.ui.AppGlobals
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Arrays
import java.util.Calendar
import javax.security.auth.x500.X500Principal

/**
 * Keeps the login list as encrypted, Base64-encoded JSON in the preferences file named by
 * R.string.context, keyed by AppGlobals.MASTER_NATIONAL_ID.
 */
object SecureLoginStorage {
    @JvmStatic
    fun getStep(): Int {
        val context = AppGlobals.appContext
        val preferences = context.getSharedPreferences(
            context.resources.getString(
                R.string.context
            ), Context.MODE_PRIVATE
        )
        // Returns 0 when STEP was never written.
        return preferences?.getInt("STEP", 0)!!
    }

    fun encrypt(plain: String?): String {
        try {
            if (KeystoreCipher.instance == null) {
                KeystoreCipher.instance = KeystoreCipher()
            }
            val cipher = KeystoreCipher.instance!!
            cipher.initialize()
            val encodedData = cipher.encryptBytes(plain)
            return Base64.encodeToString(encodedData, Base64.NO_WRAP)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any failure yields an empty string instead of an exception, so callers may store ""
            // as the ciphertext.
            return ""
        }
    }

    fun saveLogin(loginModel: LoginModel, username: String) {
        // Set first: it is the preference key the list is saved under and the certificate subject
        // used below.
        AppGlobals.MASTER_NATIONAL_ID = username

        val preferences: SharedPreferences? =
            AppGlobals.appContext.getSharedPreferences(
                AppGlobals.appContext.resources.getString(R.string.context),
                Context.MODE_PRIVATE
            )

        var editor: SharedPreferences.Editor? = preferences?.edit()
        editor?.putString("NationalId", username)
        editor?.apply()

        val preferences1: SharedPreferences? =
            AppGlobals.appContext.getSharedPreferences(
                AppGlobals.appContext.resources.getString(R.string.context),
                Context.MODE_PRIVATE
            )

        editor = preferences1?.edit()
        editor?.putString("Validation", username)
        editor?.apply()

        val alias = "Validation"
        if (KeystoreCipher.instance == null) {
            KeystoreCipher.instance = KeystoreCipher()
        }
        val cipher = KeystoreCipher.instance!!
        val alias2: String = AppGlobals.MASTER_NATIONAL_ID
        try {
            cipher.keyStore = KeyStore.getInstance("AndroidKeyStore")
            cipher.keyStore!!.load(null)
            // The key under alias "Validation" is made only once and then kept, so its subject
            // stays the first user's id even when another user logs in later.
            if (!cipher.keyStore!!.containsAlias(alias)) {
                // Create new key if needed
                val start = Calendar.getInstance()
                val end = Calendar.getInstance()
                // The key is valid for one year from creation, e.g. one made at a given moment
                // expires at the same moment next year.
                end.add(Calendar.YEAR, 1)
                val generator =
                    KeyPairGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_RSA,
                        "AndroidKeyStore"
                    )
                val spec = KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setKeySize(2048)
                    .setKeyValidityStart(start.time)
                    .setKeyValidityEnd(end.time)
                    .setCertificateSubject(X500Principal("CN=$alias2"))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .build()
                generator.initialize(spec)
                generator.generateKeyPair().toString()
            }
        } catch (e: Exception) {
            // Key creation errors are swallowed and the login is still saved.
            Log.getStackTraceString(e)
        }

        loginModel.nationalId = username
        loginModel.isSlave = false

        // Every stored entry with this nationalId gets the new tokens and isSlave = false. The
        // model is appended only when none matched.
        var count = 0
        // A list that is absent or fails to decrypt is replaced by a list holding only this login.
        if (getLoginList() != null) {
            val loginList = getLoginList()!!
            for (i in 0..loginList.size - 1) {
                if (loginList.get(i).nationalId == username) {
                    loginList.get(i).token = loginModel.token
                    loginList.get(i).refreshToken = loginModel.refreshToken
                    loginList.get(i).isSlave = false
                    count++
                }
            }

            if (count == 0) {
                loginList.add(loginModel)
            }

            val gson = Gson()
            val data = gson.toJson(loginList)
            // If encryption fails, nothing is stored and the saved list is kept as it was.
            val encrypted = encrypt(data)
            if (encrypted.isEmpty()) return
            val text: String = AppGlobals.MASTER_NATIONAL_ID

            val preferences: SharedPreferences? =
                AppGlobals.appContext.getSharedPreferences(
                    AppGlobals.appContext.resources.getString(R.string.context),
                    Context.MODE_PRIVATE
                )
            val editor = preferences?.edit()
            editor?.putString(text, encrypted)
            editor?.apply()
        } else {
            val loginList = ArrayList<LoginModel>()
            loginList.add(loginModel)

            val gson = Gson()
            val data = gson.toJson(loginList)
            val encrypted = encrypt(data)
            if (encrypted.isEmpty()) return
            val text: String = AppGlobals.MASTER_NATIONAL_ID

            val preferences: SharedPreferences? =
                AppGlobals.appContext.getSharedPreferences(
                    AppGlobals.appContext.resources.getString(R.string.context),
                    Context.MODE_PRIVATE
                )
            val editor = preferences?.edit()
            editor?.putString(text, encrypted)
            editor?.apply()
        }
    }

    fun getLoginList(): ArrayList<LoginModel>? {
        val context = AppGlobals.appContext
        val preferences: SharedPreferences? =
            context.getSharedPreferences(
                context.resources.getString(R.string.context),
                Context.MODE_PRIVATE
            )
        var result = ""
        val encrypted = preferences?.getString(AppGlobals.MASTER_NATIONAL_ID, "")
        val g = Gson()
        // Any decode or decryption failure leaves result empty, so the method returns null instead
        // of throwing.
        try {
            val encodedData = Base64.decode(encrypted, Base64.DEFAULT)
            Arrays.toString(encodedData)
            if (KeystoreCipher.instance == null) {
                KeystoreCipher.instance = KeystoreCipher()
            }
            val cipher = KeystoreCipher.instance!!
            result = cipher.decryptBytes(encodedData)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        if (result.length > 0) {
            // The !! throws if the JSON parses to null. The array is copied into an ArrayList so
            // saveLogin can append to it.
            val array = g.fromJson(result, Array<LoginModel>::class.java)!!
            val parsedLoginList = ArrayList<LoginModel>(array.size)
            for (model in array) {
                parsedLoginList.add(model)
            }
            return parsedLoginList
        }
        return null
    }
}
