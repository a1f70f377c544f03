/*
 * Hosts a WebView sign-in page, watches its cookies for a portal session value and a session
 * value, and stores both in LoginViewModel. Once they are stored, it makes sure camera and
 * microphone permissions are granted before passing the tokens and the preferences string to
 * LoginTransitionActivity. onCreate reads the launch extras; setupUI then either starts device
 * authentication and observes its result (PIN path) or hides the toolbar, and startLoginWeb
 * configures and loads the page. Permission handling cycles through checkPermissionsAndBeginLogin,
 * the system request callback, and a detour to the settings screen that onResume picks up through
 * fromSettings. In debug builds without PIN login, a dialog fills and submits the web form, and
 * finish clears all cookies.
 */
package com.lornevan.fmhprovider.activities.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.Constants
import com.lornevan.fmhprovider.PreferenceStore
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.databinding.DialogAutoLoginBinding
import com.lornevan.fmhprovider.databinding.ViewLoginBinding
import com.lornevan.fmhprovider.utility.Util
import com.lornevan.fmhprovider.utility.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    /**
     * Loaded only when the launching intent has no data URI; stays null when the NEW_URL extra is
     * absent.
     */
    private var mBaseUrl: String? = null

    /**
     * JSON text for PreferenceStore.UserPreferences, forwarded to LoginTransitionActivity and
     * parsed by the auto-login dialog; empty when the extra is missing.
     */
    private var preferences = ""

    /**
     * Set just before the settings screen opens, so that the next onResume re-checks permissions
     * instead of reloading the page.
     */
    private var fromSettings = false

    /**
     * Assigned in startLoginWeb and used by finish, so startLoginWeb must run before finish.
     */
    private lateinit var cookieManager: CookieManager

    private val binding: ViewLoginBinding by lazy { ViewLoginBinding.inflate(layoutInflater) }

    private val loginViewModel: LoginViewModel by viewModels()
    private var pinLogin = false
    /**
     * Assigned only when extras exist; setupUI reads it only when pinLogin is true, and pinLogin
     * can only be true if extras were present.
     */
    private lateinit var deviceId: String

    companion object{
        /**
         * Matched in onRequestPermissionsResult to recognise the camera and audio request.
         */
        const val PERMISSION_REQUEST_CODE = 124
        /**
         * Intent extra read outside debug builds; when it is absent, JavaScript stays off.
         */
        const val ENABLE_JAVASCRIPT = "enable_javascript"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before setupUI because setupUI depends on pinLogin and deviceId.
        if (intent != null) {
            if(intent.extras != null) {
                mBaseUrl = intent.extras?.getString(Constants.NEW_URL)
                preferences = intent.extras?.getString(Constants.PREFS) ?: ""
                pinLogin = intent.extras?.getBoolean(Constants.PIN_LOGIN) ?: false
                deviceId = intent.extras?.getString(Constants.DEVICE_ID) ?: ""
            }
        }
        setContentView(binding.root)
        setupUI(pinLogin)
        startLoginWeb()
        // The auto-login button appears only in debug builds on the web path, because it works by
        // filling the web form.
        if (BaseApplication.mInstance.isDebug() && !pinLogin) setupAutoLogin()
    }

    private fun setupUI(loginWithPin: Boolean) {
        setSupportActionBar(binding.toolbar.toolbar)
        if(loginWithPin) {
            supportActionBar?.title = " "
            supportActionBar?.setIcon(R.drawable.ic_logofull_padded)
            binding.loadingView.setText(getString(R.string.authenticating))
            binding.loadingView.show()
            // Authentication starts here, and its result arrives through tokenResponseLiveData,
            // observed on the next line.
            loginViewModel.authenticateDevice(deviceId)
            observeAuthenticationAttempt()
        } else {
            supportActionBar?.setTitle(R.string.sign_in)
            supportActionBar?.hide()
        }
        // Up navigation is offered only on the web path; the Up button goes to onBackPressed
        // through onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(!loginWithPin)
        supportActionBar?.setDisplayShowHomeEnabled(!loginWithPin)
        binding.webviewLogin.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun startLoginWeb() {
        // The cache is cleared every time the page is started, including reloads from onResume.
        binding.webviewLogin.clearCache(true)
        cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(binding.webviewLogin, true)

        binding.webviewLogin.apply {
            settings.run {
                // Debug builds always enable JavaScript; the injected scripts in onPageFinished
                // and fillLoginForm run only while it is on.
                if (BaseApplication.mInstance != null && BaseApplication.mInstance.isDebug()) {
                    javaScriptEnabled = true
                } else {
                    javaScriptEnabled = intent.getBooleanExtra(ENABLE_JAVASCRIPT, false)
                }
                builtInZoomControls = true
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                domStorageEnabled = true
                setSupportZoom(true)
                loadWithOverviewMode = true
                useWideViewPort = false
                userAgentString = "Chrome Safari"
            }

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // On each navigation, the cookies for the target URL are split by name prefix.
                    // A name such as portalsession_x does not start with session_, so the two
                    // filters never pick the same key.
                    if (cookieManager.hasCookies()) {
                        val cookies = cookieManager.getCookie(request?.url.toString())
                        val cookieMap = Util.getCookiesMap(cookies)
                        val portalCookies = cookieMap.filterKeys { it.startsWith("portalsession_") }
                        val sessionCookies = cookieMap.filterKeys { it.startsWith("session_") }
                        // Only cookie names are logged, never their session values
                        timber.log.Timber.d(
                            "Cookie Map:\n%s",
                            cookieMap.map { "Key: ${it.key}" }
                                .joinToString("\n")
                        )
                        if (portalCookies.isNotEmpty() && sessionCookies.isNotEmpty()) {
                            // Only the first matching value of each prefix is stored.
                            loginViewModel.setTokens(portalCookies.values.first(),
                                sessionCookies.values.first()
                            )
                        } else {
                            // If either cookie kind is missing, returning false lets the WebView
                            // load the URL normally.
                            return false
                        }
                    }
                    // Tokens stored on an earlier navigation still count here, even when the
                    // cookie manager now reports no cookies.
                    if (loginViewModel.tokens != null) {
                        if (loginViewModel.tokens?.tokensFound() == true) {
                            checkPermissionsAndBeginLogin()
                            // Returning true stops this navigation, because login continues
                            // natively.
                            return true
                        }
                    }

                    return false
                }

                // Any certificate error cancels the load; the snackbar action leaves through
                // onBackPressed.
                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler?,
                    error: SslError
                ) {
                    Snackbar.make(
                        binding.webviewLogin,
                        binding.webviewLogin.resources.getText(R.string.login_ssl_message),
                        Snackbar.LENGTH_LONG
                    ).setAction(R.string.close_app) { onBackPressed() }.show()
                    handler?.cancel()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Hides parts of the page layout. The statements run in order, so an element
                    // that is missing stops all the hides after it.
                    view?.loadUrl("javascript: (function() { document.getElementById('textual-content').getElementsByClassName('col-sm-offset-1 col-sm-10 col-xs-12')[0].children[2].style.display='none';document.getElementsByClassName('row brand-footer')[0].style.display='none';document.getElementsByClassName('visible-xs logo')[0].children[0].style.display='none';document.getElementsByClassName('row brand-header-corners hidden-xs')[0].style.display='none';document.getElementsByClassName('brand-content')[0].children[0].children[0].style.display='none';document.getElementById('textual-content').getElementsByClassName('row hidden-xs')[0].style.display='none';})()")
                }
            }

            // A data URI on the intent takes priority over the NEW_URL extra.
            val newUrl = intent.data

            if (newUrl == null && mBaseUrl != null) {
                binding.webviewLogin.loadUrl(mBaseUrl!!)
            } else {
                binding.webviewLogin.loadUrl("$newUrl")
            }
        }
    }

    private fun observeAuthenticationAttempt() {
        // On success, the flow continues to permissions. On failure, a dialog that cannot be
        // cancelled leaves RestartLoginClickListener as the only way on.
        loginViewModel.tokenResponseLiveData.observe(this) { request ->
            if(request.isSuccessful)
                checkPermissionsAndBeginLogin()
            else {
                AlertDialog.Builder(this).apply {
                    setMessage(getString(R.string.error_auth_device))
                    setCancelable(false)
                    setPositiveButton(getString(R.string.ok), RestartLoginClickListener(this@LoginActivity))
                }.show()
            }
        }
    }

    /**
     * There are three outcomes: both permissions granted means login starts if tokens exist; no
     * rationale flag for either permission means both are requested, which covers the first
     * request, since the flag is false before the user is ever asked; anything else shows the
     * rationale dialog.
     */
    private fun checkPermissionsAndBeginLogin() {
        when {
            checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED -> {
                if (loginViewModel.tokens?.tokensFound() == true) {
                    LoginTransitionActivity.startLogin(
                        this,
                        loginViewModel.tokens!!,
                        preferences
                    )
                }
            }
            !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) &&
                    !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) -> {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                    PERMISSION_REQUEST_CODE
                )
            }
            else -> {
                showRationale()
            }
        }
    }
    private fun showRationale() {
        // Sends the user to this app's system settings page and sets fromSettings, so that
        // returning to the activity re-runs the permission check.
        val dialog: AlertDialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.permissions_required))
            .setPositiveButton(
                R.string.update_permissions
            ) { dialog, _ ->
                fromSettings = true
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A package URI built from the application's package name targets this app's
                // details page.
                val uri = Uri.fromParts("package", BaseApplication.mInstance.packageName, null)
                intent.data = uri
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                dialog.dismiss()
            }.create()
        dialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // Results follow the requested order: index 0 is camera and index 1 is audio. An
                // empty array, for example after an interrupted request, does nothing.
                if(grantResults.isNotEmpty()) {
                    val cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val audioAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    if (cameraAccepted && audioAccepted) {
                        if(loginViewModel.tokens?.tokensFound() == true)
                            LoginTransitionActivity.startLogin(
                                this,
                                loginViewModel.tokens!!,
                                preferences
                            )
                    } else {
                        // Permission is denied
                        showRationale()
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Going back reopens LoginSelectorActivity, and the finish override then clears cookies.
        LoginSelectorActivity.restartLoginSelectorActivity(applicationContext, false)
        finish()
    }

    private fun setupAutoLogin() {
        binding.btnAutoLogin.show()
        binding.btnAutoLogin.setOnClickListener {
            // Each pair is stored as "username password", and pairs are separated by commas. For
            // example, "alice pw1,null,,bob pw2" becomes ["alice pw1", "bob pw2"].
            val logins =
                BaseApplication.INTERNAL_GSON.fromJson(
                    preferences,
                    PreferenceStore.UserPreferences::class.java
                )
                    .loginPairs.split(",")
                    .filter { it != "null" && it.isNotEmpty() }

            // Starts on the first entry and is updated whenever a row is tapped.
            var selectedLogin = 0
            val dialogBinding = DialogAutoLoginBinding.inflate(LayoutInflater.from(this))

            AlertDialog.Builder(this)
                .setTitle("Logins")
                .setView(dialogBinding.root)
                .setSingleChoiceItems(logins.toTypedArray(), selectedLogin) { _, i ->
                    selectedLogin = i
                }
                .setPositiveButton("Ok") { dialog, _ ->
                    if(logins.getOrNull(selectedLogin).isNullOrEmpty()) {
                        // With no saved pair at the selected index, for example when the list is
                        // empty, the typed fields are used instead.
                        resolveCredentials(emptyList(), dialogBinding)?.let { (username, password) ->
                            fillLoginForm(username, password)
                        }
                    } else {
                        // For "bob pw2", the username is bob and the password is pw2. An entry
                        // without a space gives the same text for both.
                        resolveCredentials(logins[selectedLogin].split(' '), dialogBinding)?.let { (username, password) ->
                            fillLoginForm(username, password)
                        }
                        dialog.dismiss()
                    }
                }
                .setNeutralButton("Save") { _, _ ->
                    resolveCredentials(emptyList(), dialogBinding)?.let { (username, password) ->
                        fillLoginForm(username, password)
                    }
                }
                .setNegativeButton("Cancel", null)
                .show()
        }
    }

    private fun resolveCredentials(
        txtUser: List<String>,
        binding: DialogAutoLoginBinding
    ): Pair<String, String>? {
        // An empty list means the dialog's text fields are used; both must be non-blank, otherwise
        // null is returned and the form is left untouched.
        return if (txtUser.isEmpty()) {
            val txtUserA = binding.tvName.text
            val txtUserB = binding.tvPassword.text
            if (txtUserA.isNotBlank() && txtUserB.isNotBlank()) {
                val username = txtUserA.trim().toString()
                val password = txtUserB.trim().toString()
                // Saved in the same space-separated format that setupAutoLogin splits, so the pair
                // appears in the list next time.
                loginViewModel.saveLoginUser("$username $password")
                username to password
            } else null
        } else {
            val username = txtUser.first()
            // first and last skip any middle tokens, so "a b c" gives a and c.
            val password = txtUser.last()

            username to password

        }
    }

    // Credentials are inserted as quoted JavaScript string literals
    private fun fillLoginForm(_username: String, _password: String) {
        // Fires change events so the page registers the new values, then clicks the second element
        // with the btn-custom class to submit.
        binding.webviewLogin.loadUrl("javascript:(function(){ document.getElementById('UserName').value=${JSONObject.quote(_username)};document.querySelector('#UserName').dispatchEvent(new Event('change'));document.getElementById('Password').value=${JSONObject.quote(_password)};document.querySelector('#Password').dispatchEvent(new Event('change'));document.querySelectorAll('.btn-custom')[1].click()})()")
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so that later resumes return to the URL check.
        if (fromSettings) {
            fromSettings = false
            checkPermissionsAndBeginLogin()
        } else if (binding.webviewLogin.url == null)
            // The page is reloaded only when the WebView reports no current URL.
            startLoginWeb()
    }

    override fun finish() {
        // The cookie removal is flushed to storage before the activity closes, so the session
        // cookies do not carry over to the next launch.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        super.finish()
    }
}
