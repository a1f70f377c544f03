package com.lornevan.fmhprovider

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import com.lornevan.fmhprovider.activities.login.LoginActivity
import com.lornevan.fmhprovider.activities.login.LoginSelectorActivity
import com.lornevan.fmhprovider.activities.login.LoginTransitionActivity
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity
import com.lornevan.fmhprovider.activities.signin_settings.pin.PINFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.content.Intent
import kotlinx.coroutines.flow.first
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasscodeTest {

    private fun pinDialog(activity: FragmentActivity): PINFragment {
        var pin: PINFragment? = null
        Harness.waitFor("the passcode dialog") {
            pin = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<PINFragment>().firstOrNull { it.isResumed }
            pin != null
        }
        return pin!!
    }

    private fun enter(pin: PINFragment, digits: String) {
        pin.requireDialog().findViewById<TextInputEditText>(R.id.et_pin_header).setText(digits)
        pin.requireDialog().findViewById<View>(R.id.btn_ok).performClick()
    }

    /** Creates a passcode through the app's sign-in settings and signs out. */
    private fun createPasscodeAndSignOut(): LoginSelectorActivity {
        val post = Harness.next(Harness.webSignIn(), PostLoginActivity::class.java)
        post.findViewById<View>(R.id.tv_signin_settings).performClick()
        Harness.waitFor("sign-in settings") { post.findViewById<View>(R.id.btn_create_passcode)?.isShown == true }
        post.findViewById<View>(R.id.btn_create_passcode).performClick()
        val setup = pinDialog(post)
        enter(setup, "2468")
        enter(setup, "2468")
        Harness.waitFor("the passcode to be stored") { setup.isRemoving || !setup.isAdded }
        post.displaySupportedFragment("MainMenu")
        Harness.waitFor("the main menu") { post.findViewById<View>(R.id.ll_sign_out)?.isShown == true }
        post.findViewById<View>(R.id.ll_sign_out).performClick()
        return Harness.next(post, LoginSelectorActivity::class.java)
    }

    @Test
    fun passcodeSignInAuthenticatesTheDeviceAndLoadsTheSession() {
        val selector = createPasscodeAndSignOut()
        val pin = pinDialog(selector)
        enter(pin, "2468")
        val login = Harness.next(selector, LoginActivity::class.java)
        val loading = Harness.next(login, LoginTransitionActivity::class.java)
        Harness.next(loading, PostLoginActivity::class.java)
    }

    @Test
    fun wrongPasscodeSaysSoAndTheFifthWipesThePasscode() {
        val selector = createPasscodeAndSignOut()
        val pin = pinDialog(selector)
        repeat(4) {
            enter(pin, "1111")
            Harness.waitFor("the wrong-passcode message") {
                pin.requireDialog().findViewById<TextView>(R.id.tv_pin_header).text.toString() == selector.getString(R.string.wrong_passcode)
            }
        }
        enter(pin, "1111")
        Harness.waitFor("the local passcode data to be wiped") {
            kotlinx.coroutines.runBlocking { !BaseApplication.preferenceStore!!.userPreferencesFlow.first().isPinSetup }
        }
    }

    @Test
    fun unknownDeviceShowsTheDeviceError() {
        Harness.backend()
        val login = Harness.start(LoginActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("pin_login", true).putExtra("device_id", "unregistered-device").putExtra("prefs", ""))
        Harness.waitFor("the device error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(login.getString(R.string.error_auth_device),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
