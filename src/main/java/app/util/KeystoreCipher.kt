package app.util

import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher

/**
 * RSA cipher over the AndroidKeyStore key "Validation" that SecureLoginStorage.saveLogin creates:
 * the public key encrypts the login list, the private key decrypts it.
 */
class KeystoreCipher {
    var keyStore: KeyStore? = null

    fun initialize() {
        if (keyStore == null) {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore!!.load(null)
        }
    }

    fun encryptBytes(plain: String?): ByteArray {
        initialize()
        val publicKey = keyStore!!.getCertificate(ALIAS).publicKey
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal((plain ?: "").toByteArray(Charsets.UTF_8))
    }

    fun decryptBytes(data: ByteArray): String {
        initialize()
        val privateKey = keyStore!!.getKey(ALIAS, null) as PrivateKey
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return String(cipher.doFinal(data), Charsets.UTF_8)
    }

    companion object {
        private const val ALIAS = "Validation"
        private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

        @JvmStatic
        var instance: KeystoreCipher? = null
    }
}
