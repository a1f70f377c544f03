/*
 * Holds an RSA key pair as bare exponents and moduli in the shared keyParts field, and rebuilds
 * keys from those numbers whenever getPublicKey or decryptTokenData is called. generateKey fills
 * keyParts, saveKeyPieces writes it to the preference store as JSON, and loadKeyPieces reads it
 * back through the observer, so one of these must run before the RSA methods. Separately, AES-GCM
 * ciphers are built on a per-name key in the Android keystore, which is created on first use.
 * encryptData returns the ciphertext with the IV the cipher chose, and that IV must be passed back
 * for decryption. aesDecrypt decrypts a token with a caller-supplied AES-CBC key and IV.
 */
package com.lornevan.fmhprovider.activities.signin_settings

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.lifecycle.Observer
import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.data.models.authentication.CiphertextWrapper
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PublicKey
import java.security.spec.RSAPrivateKeySpec
import java.security.spec.RSAPublicKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.first
import timber.log.Timber

class CryptographyManagerImpl : CryptographyManager {

    /**
     * Read by every RSA method here; generateKey and the observer each replace the whole object
     * rather than changing its fields.
     */
    var keyParts = KeyParts(BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO)

    /**
     * Parses the stored JSON into KeyParts; loadKeyPieces calls it directly with the stored
     * string.
     */
    private val keyPartsObserver = Observer<String> { keyPartsJson ->
        keyParts = BaseApplication.INTERNAL_GSON.fromJson(keyPartsJson, KeyParts::class.java)
    }


    /**
     * Builds the private key from keyParts again on every call and decrypts with PKCS#1 v1.5
     * padding; any failure, including a key that cannot be built, returns an empty array instead
     * of throwing.
     */
    override fun decryptTokenData(cipherText: ByteArray): ByteArray {
        var bytes = byteArrayOf()
        try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            val privateKey = try {
                val keySpec = RSAPrivateKeySpec(keyParts.privateModulus, keyParts.privateExponent)
                val keyFactory = KeyFactory.getInstance("RSA")
                keyFactory.generatePrivate(keySpec)
            } catch (e: Throwable) {
                Timber.d(UnsupportedOperationException(e))
                // A null key makes cipher.init below throw, and the outer catch turns that into
                // the empty result.
                null
            }

            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            bytes = cipher.doFinal(cipherText)
        } catch (e: Throwable) {
            Timber.d(RuntimeException(e))
        }
        return bytes
    }

    override fun getInitializedCipherForDecryption(
            keyName: String,
            initializationVector: ByteArray
    ): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val secretKey = getOrCreateSecretKey(keyName)
        // 128 is the GCM tag length in bits; initializationVector must be the IV stored with the
        // ciphertext by encryptData.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, initializationVector))
        return cipher
    }

    override fun getInitializedCipherForEncryption(keyName: String): Cipher {

        val cipher = Cipher.getInstance(TRANSFORMATION)
        val secretKey = getOrCreateSecretKey(keyName)
        // No IV is passed, so the provider picks a fresh one, which encryptData reads back through
        // cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher
    }


    /**
     * The same keyName always resolves to the same keystore entry, so the encryption and
     * decryption ciphers for that name share one 256-bit AES key.
     */
    fun getOrCreateSecretKey(keyName: String): SecretKey {
        // If SecretKey was previously created for that keyName, then grab and return it.
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        keyStore.load(null) // Keystore must be loaded before it can be accessed
        keyStore.getKey(keyName, null)?.let { return it as SecretKey }

        // if you reach here, then a new SecretKey must be generated for that keyName
        val paramsBuilder = KeyGenParameterSpec.Builder(
            keyName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
        paramsBuilder.apply {
            setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            // GCM needs no padding, and this setting must agree with TRANSFORMATION or cipher.init
            // rejects the key.
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            setKeySize(KEY_SIZE)
            // The key can be used without the user first unlocking or authenticating.
            setUserAuthenticationRequired(false)
        }

        val keyGenParams = paramsBuilder.build()
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            ANDROID_KEYSTORE
        )
        keyGenerator.init(keyGenParams)
        return keyGenerator.generateKey()
    }

    /**
     * Returns an empty string when the key, IV or padding is wrong; the plaintext bytes are
     * decoded with the platform default charset.
     */
    override fun aesDecrypt(
            aesKey: ByteArray,
            aesIV: ByteArray,
            token: ByteArray
    ): String {
        var strToDecrypt = ""
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val ivParameterSpec = IvParameterSpec(aesIV)
            val secretKeySpec = SecretKeySpec(aesKey, "AES")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
            strToDecrypt = String(cipher.doFinal(token))
        } catch (e: Throwable) {
            Timber.d(RuntimeException(e))
        }
        return strToDecrypt
    }

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    override fun decryptData(cipherText: ByteArray, cipher: Cipher): String {
        // GCM checks the tag here, so a wrong key, a wrong IV or altered ciphertext throws instead
        // of returning garbage.
        val plaintext = cipher.doFinal(cipherText)
        return String(plaintext, Charset.forName("UTF-8"))
    }

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    override fun encryptData(plainText: String, cipher: Cipher): CiphertextWrapper {
        val ciphertext = cipher.doFinal(plainText.toByteArray(Charset.forName("UTF-8")))
        return CiphertextWrapper(ciphertext, cipher.iv)
    }

    /**
     * Makes a new 2048-bit pair in memory and keeps only its numbers; nothing is persisted until
     * saveKeyPieces runs, and on failure keyParts keeps its previous value.
     */
    override fun generateKey() {
        try {
            val keygen = KeyPairGenerator.getInstance("RSA")
            keygen.initialize(RSA_KEY_LENGTH)
            //Setting the keypair attribute

            //Now the keypair can be used to decrypt and encrypt data for the user of the app
            val keyPair = keygen.generateKeyPair()
            val keyFactory = KeyFactory.getInstance("RSA")

            //Get the public key and decompose it
            val pub = keyFactory.getKeySpec(keyPair.public, RSAPublicKeySpec::class.java)
            //public key exponent and modulus
            val exponent = pub.publicExponent
            val modulus = pub.modulus

            //Get the private key and decompose it
            val priv = keyFactory.getKeySpec(keyPair.private, RSAPrivateKeySpec::class.java)
            //private key exponent and modulus
            val priv_exponent = priv.privateExponent
            val priv_modulus = priv.modulus
            // Argument order follows the KeyParts constructor: public exponent, public modulus,
            // private exponent, private modulus.
            keyParts = KeyParts(exponent, modulus, priv_exponent, priv_modulus)
        } catch (e: Throwable) {
            Timber.e(e, "Problem generating KeyPair")
        }

    }

    /**
     * Returns null when keyParts cannot form a valid RSA public key.
     */
    override fun getPublicKey(): PublicKey? {
        val publicKey: PublicKey? = try {
            val keySpec = RSAPublicKeySpec(keyParts.publicModulus, keyParts.publicExponent)
            val publicKeyFactory = KeyFactory.getInstance("RSA")
            publicKeyFactory.generatePublic(keySpec)
        } catch (e: Throwable) {
            Timber.d(UnsupportedOperationException(e))
            null
        }
        return publicKey
    }

    /**
     * Takes only the first value the flow emits, and does nothing if the store or the flow is
     * null.
     */
    override suspend fun loadKeyPieces() {
        // Waits for the stored parts, so tokens decrypted after this call use them.
        BaseApplication.preferenceStore?.userPreferencesFlow?.first()?.let { keyPartsObserver.onChanged(it.keyParts) }
    }

    /**
     * Silently skips the save when no preference store is set.
     */
    override suspend fun saveKeyPieces() {
        //lets save it
        BaseApplication.preferenceStore?.let {
            val json = BaseApplication.INTERNAL_GSON.toJson(keyParts)
            it.saveKeyParts(json)
        }
    }

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val KEY_SIZE = 256
        private const val RSA_KEY_LENGTH = 2048
    }

}
