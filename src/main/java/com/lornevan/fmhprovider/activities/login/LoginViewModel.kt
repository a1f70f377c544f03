/*
 * Backs the login screen: it authenticates a device through the login repository, decrypts the
 * portal and dashboard tokens in the response, and posts the result to tokenResponseLiveData.
 * Decryption happens before the result is posted, so observers of a success can read tokens at
 * once. It also detects a quick triple tap, saves the login user, switches environments and builds
 * host URLs.
 */
package com.lornevan.fmhprovider.activities.login

import android.content.Context
import android.util.Base64
import android.view.ViewConfiguration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.activities.signin_settings.cryptographyManager as newCryptographyManager
import com.lornevan.fmhprovider.data.Environment
import com.lornevan.fmhprovider.data.models.authentication.EncryptedDeviceToken
import com.lornevan.fmhprovider.data.models.authentication.SecureTokenResponse
import com.lornevan.fmhprovider.data.models.internal.Tokens
import com.lornevan.fmhprovider.data.repository.LoginRepository
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.utility.extensions.asLiveData
import timber.log.Timber
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class LoginViewModel : ViewModel() {
  private val cryptographyManager = newCryptographyManager
  private val tokenResponse = MutableLiveData<RepositoryRequest<SecureTokenResponse>>()
  internal val tokenResponseLiveData = tokenResponse.asLiveData()

  private var currentTapCount: Int = 0
  private var lastTapMillis: Long = 0
  /**
   * Set by the caller on touch-down; easterEggTriggered uses it to reject presses held longer than
   * a tap.
   */
  internal var touchDownMillis: Long = 0
  internal var pinDismissed = false
  internal var tokens: Tokens? = null
    private set

  private fun base64Decode(str: String): ByteArray = Base64.decode(str, Base64.NO_PADDING)

  private fun decryptAuthTokens(res: SecureTokenResponse) { with(res) {
    setTokens(decryptToken(portalDeviceToken), decryptToken(dashboardDeviceToken))
  }}

  /**
   * Each token carries its own encrypted AES key and IV. Both are Base64-decoded and decrypted
   * with decryptTokenData, then used to aesDecrypt the Base64-decoded auth token into the plain
   * token string.
   */
  private fun decryptToken(token: EncryptedDeviceToken): String { with(cryptographyManager) { with(token) {
    val key = decryptTokenData(base64Decode(encryptedSymmetricKey))
    val iv = decryptTokenData(base64Decode(encryptedIV))
    return aesDecrypt(key, iv, base64Decode(encryptedAuthToken))
  }}}

  private fun resetCounts() { touchDownMillis = 0L; lastTapMillis = 0L; currentTapCount = 0 }

  internal fun authenticateDevice(deviceId: String) {
    viewModelScope.launch {
      FirebaseCrashlytics.getInstance().setCustomKey("Authenticating with Device ID", deviceId)
      val repo = LoginRepository()

      val res = repo.authenticateDevice(deviceId)
      // loadKeyPieces runs before decryptAuthTokens, and tokens are set before the result is
      // posted below.
      if (res.isSuccessful) {
        cryptographyManager.loadKeyPieces()
        decryptAuthTokens(res.responseCache)
      }

      // Failed results are posted too, with tokens left unchanged.
      tokenResponse.value = res
    }
  }

  /** This function builds the environment specific url, using the endpoint provided as an argument */
  internal fun buildUrl(destination: String) = with(BaseApplication) { "https://${getHost(0)}$destination" }

  /**
   * Returns true on the third short tap in a row. A press held past the tap timeout clears the
   * count. A tap within the double-tap timeout of the previous one adds to the count; otherwise
   * the count restarts at 1. For example, three short taps each within the double-tap timeout give
   * counts 1, 2 and 3, so the third returns true and resets every counter.
   */
  internal fun easterEggTriggered(): Boolean {
    if (System.currentTimeMillis() - touchDownMillis > ViewConfiguration.getTapTimeout()) { currentTapCount = 0; lastTapMillis = 0L; return false }
    currentTapCount = if (currentTapCount > 0 && System.currentTimeMillis() - lastTapMillis < ViewConfiguration.getDoubleTapTimeout()) { currentTapCount + 1 } else { 1 }

    lastTapMillis = System.currentTimeMillis()
    if (currentTapCount == 3) { resetCounts(); return true }
    return false
  }

  internal fun saveLoginUser(user: String) {
    viewModelScope.launch {
      BaseApplication.preferenceStore?.addLoginPair(user)
    }
  }

  internal fun setEnvironment(env: Int, context: Context, refreshTokens: Boolean) {
    viewModelScope.launch {
      // The switch runs asynchronously in the view-model scope, but the log line below runs at
      // once, possibly before the switch completes.
      BaseApplication.setEnvironment(env, this, refreshTokens)
    }
    Timber.d("New Environment Selected: %s", Environment.title(env, context))
  }

  internal fun setTokens(portalToken: String, dashboardToken: String) { tokens = Tokens(portalTokenField = portalToken, dashboardTokenField = dashboardToken) }
}
