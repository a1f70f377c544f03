/*
 * Covers the device passcode: creating it, signing in with it, changing it, removing it, its
 * lockout of another user, repeated wrong entries and a sign-in from an unknown device. Passcodes
 * are created from the sign-in settings of the post-login screen. createPasscodeAndSignOut then
 * leaves the app at the selector, where a PIN dialog is shown. Outcomes are checked on screen, in
 * the preference store through prefs, and in the back end's admin state.
 */
package com.lornevan.fmhprovider

import android.view.View
import android.widget.TextView
import com.lornevan.fmhprovider.activities.login.LoginActivity
import com.lornevan.fmhprovider.activities.login.LoginSelectorActivity
import com.lornevan.fmhprovider.activities.login.LoginTransitionActivity
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import android.content.Intent
import kotlinx.coroutines.flow.first
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasscodeTest {

    /**
     * Blocks until the preference flow emits. Each call reads again, so calls inside waits see
     * later writes.
     */
    private fun prefs() = runBlocking { BaseApplication.preferenceStore!!.userPreferencesFlow.first() }

    /** Sets a passcode through the sign-in settings' create or change button. */
    private fun setPasscode(post: PostLoginActivity, button: Int, digits: String) {
        Harness.waitFor("the passcode button") { post.findViewById<View>(button)?.isShown == true }
        Harness.tap(post, button)
        val setup = Harness.pinDialog(post)
        // The digits go in twice, once to enter and once to confirm.
        Harness.enterPin(setup, digits)
        Harness.enterPin(setup, digits)
        // Setup counts as finished once the dialog is being removed or is no longer attached.
        Harness.waitFor("the passcode to be stored") { setup.isRemoving || !setup.isAdded }
    }

    private fun signedInWithPasscode(user: String = Harness.USER, password: String = Harness.PASSWORD): PostLoginActivity {
        val post = Harness.next(Harness.webSignIn(user, password), PostLoginActivity::class.java)
        Harness.tap(post, R.id.tv_signin_settings)
        // Every test that creates a passcode uses 2468 for the default Harness user.
        setPasscode(post, R.id.btn_create_passcode, "2468")
        return post
    }

    /** Creates a passcode through the app's sign-in settings and signs out. */
    private fun createPasscodeAndSignOut(): LoginSelectorActivity {
        val post = signedInWithPasscode()
        // The sign-out entry is on the main menu, so the menu is shown and awaited before the tap.
        post.displaySupportedFragment("MainMenu")
        Harness.waitFor("the main menu") { post.findViewById<View>(R.id.ll_sign_out)?.isShown == true }
        Harness.tap(post, R.id.ll_sign_out)
        return Harness.next(post, LoginSelectorActivity::class.java)
    }

    @Test
    fun passcodeSignInAuthenticatesTheDeviceAndLoadsTheSession() {
        val selector = createPasscodeAndSignOut()
        val pin = Harness.pinDialog(selector)
        Harness.enterPin(pin, "2468")
        val login = Harness.next(selector, LoginActivity::class.java)
        // A passcode sign-in passes through LoginActivity and then LoginTransitionActivity before
        // the post-login screen, and each step is checked in that order.
        val loading = Harness.next(login, LoginTransitionActivity::class.java)
        Harness.next(loading, PostLoginActivity::class.java)
    }

    @Test
    fun changeStoresTheNewPasscodeAndRemoveUnregistersTheDevice() {
        // A turned device keeps the settings screen, and its buttons still answer.
        val post = Harness.rotate(signedInWithPasscode())
        // Both conditions must hold: a device id saved locally, and that same id present in the
        // back end state.
        Harness.waitFor("the device at the back end") { prefs().deviceId.isNotEmpty() && prefs().deviceId in Harness.admin("state", "{}") }
        // The stored encrypted PIN before the change. Setting 1357 must replace it.
        val first = prefs().encryptedPIN
        setPasscode(post, R.id.btn_change_passcode, "1357")
        Harness.waitFor("the changed message") { Harness.dialogMessage() == post.getString(R.string.passcode_changed) }
        assertNotEquals(first, prefs().encryptedPIN)

        val device = prefs().deviceId
        // Dismissing the changed dialog means the next dialog message read belongs to the remove
        // question.
        ShadowDialog.getLatestDialog().dismiss()
        Harness.tap(post, R.id.btn_remove_passcode)
        Harness.waitFor("the remove question") { Harness.dialogMessage() == post.getString(R.string.remove_passcode) }
        Harness.confirm()
        Harness.waitFor("the create button and no local passcode") {
            post.findViewById<View>(R.id.btn_create_passcode).isShown && !prefs().isPinSetup
        }
        // Removing the passcode must also remove the device from the back end state.
        assertFalse(device in Harness.admin("state", "{}"))
    }

    @Test
    fun anotherUsersPasscodeBlocksTheSettings() {
        val selector = createPasscodeAndSignOut()
        // Cancelling the PIN dialog lets jdoe sign in by password while the first user's passcode
        // stays on the device.
        Harness.tap(Harness.pinDialog(selector).requireDialog().findViewById<View>(R.id.btn_cancel))
        val post = Harness.next(Harness.webSignIn("jdoe", "Telehealth#2", selector), PostLoginActivity::class.java)
        Harness.waitFor("the main menu") { post.findViewById<View>(R.id.tv_signin_settings)?.isShown == true }
        // securedUserId still names the first user, and that is what blocks jdoe from the
        // settings.
        Harness.waitFor("the stored passcode owner") { prefs().securedUserId == Harness.USER_ID }
        shadowOf(Looper.getMainLooper()).idle()
        Harness.tap(post, R.id.tv_signin_settings)
        assertEquals(post.getString(R.string.pin_already_active_on_device), Harness.dialogMessage())
        // The settings screen must never open, so its create button stays absent.
        Harness.waitFor("no sign-in settings") { post.findViewById<View>(R.id.btn_create_passcode) == null }
    }

    @Test
    fun wrongPasscodeSaysSoAndTheFifthWipesThePasscode() {
        val selector = createPasscodeAndSignOut()
        val pin = Harness.pinDialog(selector)
        // Each of the four wrong entries must show the wrong-passcode header. The fifth entry
        // wipes the local passcode data.
        repeat(4) {
            Harness.enterPin(pin, "1111")
            Harness.waitFor("the wrong-passcode message") {
                pin.requireDialog().findViewById<TextView>(R.id.tv_pin_header).text.toString() == selector.getString(R.string.wrong_passcode)
            }
        }
        Harness.enterPin(pin, "1111")
        Harness.waitFor("the local passcode data to be wiped") {
            kotlinx.coroutines.runBlocking { !BaseApplication.preferenceStore!!.userPreferencesFlow.first().isPinSetup }
        }
    }

    @Test
    fun unknownDeviceShowsTheDeviceError() {
        Harness.backend()
        // The extras start a passcode sign-in with a device id that the back end does not know, so
        // the device error dialog must appear.
        val login = Harness.start(LoginActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("pin_login", true).putExtra("device_id", "unregistered-device").putExtra("prefs", ""))
        Harness.waitFor("the device error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(login.getString(R.string.error_auth_device),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
