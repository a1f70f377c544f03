package com.lornevan.fmhprovider

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornevan.fmhprovider.activities.custom.BaseSearchDialogFragment
import com.lornevan.fmhprovider.activities.signin_settings.pin.PINFragment
import com.google.android.material.textfield.TextInputEditText
import androidx.fragment.app.FragmentActivity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.lornevan.fmhprovider.activities.login.LoginActivity
import com.lornevan.fmhprovider.activities.login.LoginSelectorActivity
import com.lornevan.fmhprovider.activities.login.LoginTransitionActivity
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.utility.LogoutTimer
import com.lornevan.stub.AndroidKeyStoreProvider
import com.lornevan.stub.StubBackend
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import androidx.appcompat.app.AlertDialog
import java.net.BindException
import java.security.Security

/** Drives the app as a person would, against the back-end replacement in stubs/server. */
object Harness {
    const val USER = "asmith"
    const val PASSWORD = "Telehealth#1"
    const val USER_ID = "a1b2c3d4-0000-4000-8000-000000000001"

    val http: OkHttpClient by lazy { OkHttpClient.Builder().followRedirects(false).build() }

    /**
     * The app keeps singletons in static fields, which outlive a test in Robolectric's shared
     * sandbox; each test starts from a fresh app, as a new process would.
     */
    private fun freshProcess() {
        // The last process's screens go, and with them the work their view models still run.
        for (controller in controllers.values) runCatching { controller.pause().stop().destroy() }
        controllers.clear()
        LogoutTimer.getInstance()?.stop()
        LogoutTimer.destroyInstance()
        for ((type, field, value) in listOf(
            Triple(PreferenceStore::class.java, "INSTANCE", null),
            Triple(SessionState::class.java, "instance", SessionState()),
            Triple(BaseApplication::class.java, "mEnvironment", 0))) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        }
    }

    /** Starts the back end (once for the JVM) and installs the key-store stand-in. */
    fun backend() {
        freshProcess()
        // An exception the app leaves uncaught fails the test, instead of the crash reporter's exit.
        crash = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = crash ?: e }
        try {
            StubBackend.start()
        } catch (e: BindException) {
            // Already listening, started from another test class's sandbox.
        }
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
        shadowOf(RuntimeEnvironment.getApplication() as Application)
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    /** POSTs JSON to an admin route of the back end, for data the app never creates. */
    fun admin(path: String, json: String): String =
        http.newCall(Request.Builder().url("https://www.medsite.example/admin/$path")
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    @Volatile private var crash: Throwable? = null

    /** Idles the main thread until the condition holds, or fails after the timeout. */
    fun waitFor(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (crash == null && !condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        crash?.let { throw AssertionError("the app crashed", it) }
    }

    /**
     * Taps a control as a person can: it must be shown, have a size and lie inside its window
     * once its scrolling parents have brought it into view. It is looked up again after the
     * pending work has run, as a polled list may have bound its rows anew meanwhile.
     */
    fun tap(find: () -> View) {
        find().let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true) }
        shadowOf(Looper.getMainLooper()).idle()
        val view = find()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val window = view.rootView
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("the control")
        val where = "$name at ${at.toList()} ${view.width}x${view.height} in ${window.width}x${window.height}"
        assertTrue("$where is not shown", view.isShown)
        assertTrue("$where has no size", view.width > 0 && view.height > 0)
        assertTrue("$where lies outside the window", at[0] >= 0 && at[1] >= 0 &&
            at[0] + view.width <= window.width && at[1] + view.height <= window.height)
        view.performClick()
    }

    fun tap(view: View) = tap { view }

    fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().also { controllers[it.get()] = it }.get()

    /** The launcher with its stored preferences applied. */
    fun launcher(): LoginSelectorActivity {
        val app = RuntimeEnvironment.getApplication()
        val selector = start(LoginSelectorActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val button = selector.findViewById<android.widget.TextView>(R.id.tv_providerSecureButton)
        waitFor("stored preferences") { !button.text.isNullOrEmpty() }
        return selector
    }

    /**
     * Turns the device, to landscape or back: a screen that handles the change itself stays, any
     * other is built again from its saved state. Returns the screen now shown.
     */
    fun <T : Activity> rotate(activity: T): T {
        @Suppress("UNCHECKED_CAST") val controller = controllers.remove(activity) as ActivityController<T>
        val landscape = activity.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
        RuntimeEnvironment.setQualifiers(if (landscape) "+port" else "+land")
        controller.configurationChange()
        // A screen built again is shown in its window, as the system does.
        if (controller.get() !== activity) controller.visible()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get().also { controllers[it] = controller }
    }

    /** Leaves the app and comes back to this screen, as the home button and the recent apps do. */
    fun leaveAndReturn(activity: Activity) {
        controllers[activity]!!.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity the given one started last, as a started activity of that type. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        waitFor("${type.simpleName} to start") {
            intent = shadowOf(from).peekNextStartedActivity()?.takeIf { it.component?.className == type.name }
            intent != null
        }
        shadowOf(from).nextStartedActivity
        // As on a device, the one it covers pauses first and then stops, or goes if it has finished.
        val covered = controllers.remove(from)?.pause()
        val started = start(type, intent!!)
        covered?.run { if (from.isFinishing) stop().destroy() else stop() }
        return started
    }

    /**
     * The browser's part of the web sign-in, which Robolectric's WebView does not do: posts the
     * form to the sign-in page, keeps its cookies in CookieManager and hands the redirect to the
     * app's own WebViewClient. Returns whether the app took the navigation.
     */
    fun submitWebSignIn(login: LoginActivity, user: String, password: String): Boolean {
        val form = FormBody.Builder().add("UserName", user).add("Password", password).build()
        val response = http.newCall(Request.Builder().url("https://${BaseApplication.getHost(0)}/dashboard").post(form).build()).execute()
        response.use {
            for (cookie in it.headers("Set-Cookie")) CookieManager.getInstance().setCookie("https://${BaseApplication.getHost(0)}", cookie)
            val next = it.header("Location") ?: "/dashboard"
            val webView = login.findViewById<WebView>(R.id.webview_login)
            val target = Uri.parse("https://${BaseApplication.getHost(0)}$next")
            val request = object : WebResourceRequest {
                override fun getUrl() = target
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            return shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
        }
    }

    /** Signs in through the web page from the launcher (or the given selector) and returns the loading screen. */
    fun webSignIn(user: String = USER, password: String = PASSWORD, from: LoginSelectorActivity? = null): LoginTransitionActivity {
        val selector = from ?: backend().let { launcher() }
        tap(selector, R.id.provider_secure_button)
        val login = next(selector, LoginActivity::class.java)
        assertTrue(submitWebSignIn(login, user, password))
        return next(login, LoginTransitionActivity::class.java)
    }

    fun pinDialog(activity: FragmentActivity): PINFragment {
        var pin: PINFragment? = null
        Harness.waitFor("the passcode dialog") {
            pin = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<PINFragment>().firstOrNull { it.isResumed }
            pin != null
        }
        return pin!!
    }

    fun enterPin(pin: PINFragment, digits: String) {
        pin.requireDialog().findViewById<TextInputEditText>(R.id.et_pin_header).setText(digits)
        tap(pin.requireDialog().findViewById<View>(R.id.btn_ok))
    }

    /** Picks the row with this text in the searchable list on top of the screen. */
    fun pick(post: FragmentActivity, name: String) {
        Harness.waitFor("the searchable list") {
            post.supportFragmentManager.fragments.any { it is BaseSearchDialogFragment && it.isResumed }
        }
        val list = post.findViewById<RecyclerView>(R.id.rv_items)
        Harness.waitFor("$name in the list") {
            (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.tv_item).text == name }
        }
        tap { (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_item).text == name } }
    }

    /** The message of the dialog showing on top, if one is. */
    fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Presses the positive button of the alert dialog on top. */
    fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).let { tap(it) }

    /** The queue's rows on screen. */
    fun rows(activity: Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.queue_item_list) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun row(activity: Activity, patient: String) =
        rows(activity).firstOrNull { it.findViewById<TextView>(R.id.tv_lhs_patient_name).text == patient }

    /** The row of this patient, found through the filter: visits of earlier tests share the queue. */
    fun visit(activity: Activity, patient: String): View {
        waitFor("the queue") { activity.findViewById<View>(R.id.queue_filter_input) != null }
        activity.findViewById<TextView>(R.id.queue_filter_input).text = patient.substringBefore(",")
        waitFor(patient) { row(activity, patient) != null }
        return row(activity, patient)!!
    }

    /** Taps this patient's row, or a control in it, found through the filter. */
    fun tapVisit(activity: Activity, patient: String, control: Int = View.NO_ID) {
        visit(activity, patient)
        tap { row(activity, patient)!!.let { if (control == View.NO_ID) it else it.findViewById<View>(control) } }
    }

    fun rowMenu(activity: Activity, patient: String, item: Int) {
        tap { row(activity, patient)!!.findViewById<View>(R.id.visit_controls_image_button) }
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
    }

    /** Calls the telemed API as the signed-in user, as another of the user's devices would. */
    fun telemed(path: String, delete: Boolean = false): String =
        http.newCall(Request.Builder().url("https://${BaseApplication.getHost(2)}/api/$path")
            .apply { if (delete) delete() }
            .header("Authorization", "Bearer ${SessionState.tokens.telemedToken}").build()).execute().use { it.body!!.string() }

    /** The names in a participant or invite list, if it is on screen. */
    fun names(activity: Activity, list: Int): List<String> {
        val view = activity.findViewById<RecyclerView>(list)?.takeIf { it.isShown } ?: return emptyList()
        return (0 until view.childCount).map { view.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    /** The error a text field shows. */
    fun error(activity: Activity, layout: Int) =
        activity.findViewById<com.google.android.material.textfield.TextInputLayout>(layout).error?.toString()
}
