/*
 * Covers sign-in and the launch screen: web sign-in with good and bad passwords, an account with
 * no organisations, the patient-app store link, switching environment with three quick taps, and
 * the session-expired notice. Tests move between activities with Harness.next and read dialogs
 * through ShadowDialog. The environment test changes app-wide state and restores it in a finally
 * block. It then waits for the stored preference to read back 0, so later tests start in the
 * default environment.
 */
package com.lornevan.fmhprovider

import android.content.Intent
import android.view.MotionEvent
import android.webkit.CookieManager
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.appcompat.app.AlertDialog
import com.lornevan.fmhprovider.activities.login.LoginActivity
import com.lornevan.fmhprovider.activities.login.LoginSelectorActivity
import com.lornevan.fmhprovider.activities.login.LoginTransitionActivity
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Reads the text of a view inside the latest dialog; callers wait for that dialog to show
     * first.
     */
    private fun latestDialogText(id: Int): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun webSignInLoadsTheSessionAndOpensTheMainScreen() {
        // The web sign-in returns the loading activity, and the main screen must follow it.
        val loading = Harness.webSignIn()
        val post = Harness.next(loading, PostLoginActivity::class.java)
        // The main screen is opened with the selected organisation and child organisation as
        // extras.
        assertEquals("org-riverside", post.intent.getStringExtra("com.lornevan.SELECTED_ORG_ID"))
        assertEquals("org-riverside-north", post.intent.getStringExtra("com.lornevan.SELECTED_CHILD_ORG_ID"))
    }

    @Test
    fun wrongPasswordStaysOnTheSignInPage() {
        Harness.backend()
        val selector = Harness.launcher()
        Harness.tap(selector, R.id.provider_secure_button)
        val login = Harness.next(selector, LoginActivity::class.java)
        // Clears cookies so a session left by an earlier sign-in cannot skip the form.
        CookieManager.getInstance().removeAllCookies(null)
        // A rejected password makes submitWebSignIn return false.
        assertFalse(Harness.submitWebSignIn(login, Harness.USER, "wrong"))
        // No next activity is started and the sign-in page stays open.
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
    }

    @Test
    fun accountWithoutOrganisationsGetsTheAccountIssueDialog() {
        Harness.backend()
        val selector = Harness.launcher()
        Harness.tap(selector, R.id.provider_secure_button)
        val login = Harness.next(selector, LoginActivity::class.java)
        CookieManager.getInstance().removeAllCookies(null)
        // The credentials are accepted, so the loading screen opens; the account-issue dialog then
        // appears there.
        assertTrue(Harness.submitWebSignIn(login, "nobody", "Telehealth#3"))
        val loading = Harness.next(login, LoginTransitionActivity::class.java)
        Harness.waitFor("the account-issue dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(loading.getString(R.string.issue_accessing_account), latestDialogText(android.R.id.message))
        Harness.confirm()
        // Confirming the dialog closes the loading screen.
        Harness.waitFor("the loading screen to close") { loading.isFinishing }
    }

    @Test
    fun patientAppButtonOpensTheStoreListing() {
        Harness.backend()
        val selector = Harness.launcher()
        Harness.tap(selector, R.id.gplay_button)
        val intent = shadowOf(selector).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The button opens a market: URI for the patient app's package.
        assertEquals("market://details?id=com.example.patientapp", intent.dataString)
    }

    @Test
    fun threeQuickTapsSwitchTheEnvironmentAndSignInReachesItsHosts() {
        Harness.backend()
        val selector = Harness.launcher()
        // Taps on the empty background below "Get the patient app", through the window as a finger's.
        val below = selector.findViewById<View>(R.id.gplay_instructions).let { IntArray(2).apply { it.getLocationInWindow(this); this[1] += it.height + 100 } }
        repeat(3) {
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Each tap is a down and up pair dispatched through the activity, as a finger
                // would send it.
                selector.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, below[0].toFloat(), below[1].toFloat(), 0))
            }
        }
        Harness.waitFor("the environment list") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        val button = selector.findViewById<TextView>(R.id.tv_providerSecureButton)
        Harness.waitFor("the environment's name on the button") { button.text.toString() == "Sign in (Development)" }
        // Reads the telemed host back through getHost(2); it must include port 8500.
        assertEquals("apis-dev.medsite.example:8500/telemedicine", BaseApplication.getHost(2))
        try {
            // Development's own portal and dashboard hosts, and its telemed host on port 8500.
            val post = Harness.next(Harness.webSignIn(from = selector), PostLoginActivity::class.java)
            Harness.waitFor("the main menu") { post.findViewById<TextView>(R.id.tv_parent_org)?.text.toString() == "Riverside Clinic" }
            Harness.tap(post, R.id.tv_notification_settings)
            // The settings count as loaded once Save is shown and the progress bar is hidden.
            Harness.waitFor("the settings from the telemed host") { post.findViewById<View>(R.id.btn_save)?.isShown == true && post.findViewById<View>(R.id.progress_bar)?.isShown == false }
            // No error dialog may have appeared.
            assertNull(Harness.dialogMessage())
        } finally {
            // Back to the default environment for the other tests.
            BaseApplication.setEnvironment(0, kotlinx.coroutines.GlobalScope, true)
            // setEnvironment is given a coroutine scope, so the write can finish after the call
            // returns. Polling the preference flow until it reads 0 keeps the next test out of
            // Development.
            Harness.waitFor("production again") {
                runBlocking { BaseApplication.preferenceStore!!.userPreferencesFlow.first().selectedEnvironment } == 0
            }
        }
    }

    @Test
    fun automaticSignOutShowsTheExpiredNotice() {
        Harness.backend()
        val app = RuntimeEnvironment.getApplication()
        // Queues the restart intent on the application; the flag is the one that should produce
        // the expired notice.
        LoginSelectorActivity.restartLoginSelectorActivity(app, true)
        // Starts the selector from the intent the call above queued on the application.
        val selector = Harness.start(LoginSelectorActivity::class.java, shadowOf(app).nextStartedActivity)
        Harness.waitFor("the expired notice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(latestDialogText(android.R.id.message).startsWith("Your session has expired"))
        // The notice must leave the selector open.
        assertFalse(selector.isFinishing)
    }
}
