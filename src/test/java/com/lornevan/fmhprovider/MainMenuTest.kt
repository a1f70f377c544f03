/*
 * Drives the post-sign-in main menu: switching organisations, signing out by menu, back key or
 * inactivity, renewing tokens, losing the network, editing notification settings and dismissing a
 * critical banner. Every test starts from signedIn, which signs in through the web flow and waits
 * for the organisation header. Results are checked in the views, in the shared SessionState, in
 * the preference store or on the logout timer. Screen updates arrive asynchronously, so most
 * checks go through Harness.waitFor rather than a direct assertion.
 */
package com.lornevan.fmhprovider

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornevan.fmhprovider.activities.custom.BaseSearchDialogFragment
import com.lornevan.fmhprovider.activities.login.LoginSelectorActivity
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.data.services.TokenManager
import com.lornevan.fmhprovider.utility.LogoutTimer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {

    /**
     * Returns the post-login activity only after the parent organisation label has text, so no
     * test reads the menu before its first load.
     */
    private fun signedIn(): PostLoginActivity {
        val post = Harness.next(Harness.webSignIn(), PostLoginActivity::class.java)
        Harness.waitFor("the main menu") { post.findViewById<TextView>(R.id.tv_parent_org)?.text?.isNotEmpty() == true }
        return post
    }

    /**
     * Reads a label as a plain string. It throws if the id is not in the current layout.
     */
    private fun text(post: PostLoginActivity, id: Int) = post.findViewById<TextView>(id).text.toString()

    @Test
    fun choosingOrganisationsUpdatesTheMenuTokenAndTimeout() {
        val post = signedIn()
        assertEquals("Riverside Clinic", text(post, R.id.tv_parent_org))
        assertEquals("Riverside North", text(post, R.id.tv_child_org))

        Harness.tap(post, R.id.tv_child_org)
        Harness.pick(post, "Riverside South")
        Harness.waitFor("the child organisation") { text(post, R.id.tv_child_org) == "Riverside South" }
        // By the time the label changes, the query id must already match. The saved preference is
        // polled instead, because it is expected to be written later.
        assertEquals("org-riverside-south", SessionState.queryOrgId)
        Harness.waitFor("the saved child organisation") {
            runBlocking { BaseApplication.preferenceStore!!.userPreferencesFlow.first().selectedChildOrgId } == "org-riverside-south"
        }

        // The telemed token is captured before the top organisation changes, so the wait below can
        // tell that a new token was issued for Lakeside.
        val telemedToken = SessionState.tokens.telemedToken
        Harness.tap(post, R.id.tv_parent_org)
        Harness.pick(post, "Lakeside Health")
        Harness.waitFor("the top organisation") { text(post, R.id.tv_parent_org) == "Lakeside Health" }
        Harness.waitFor("a telemed token for Lakeside") { SessionState.tokens.telemedToken != telemedToken }
        // Lakeside's timeout is expected to be 15 minutes, which is 15 × 60 000 = 900 000 ms on
        // the logout timer.
        assertEquals(15 * 60_000L, LogoutTimer.getInstance().duration)
    }

    @Test
    fun signOutFromTheMenuOpensTheSelector() {
        val post = signedIn()
        Harness.tap(post, R.id.ll_sign_out)
        Harness.next(post, LoginSelectorActivity::class.java)
        assertNull(SessionState.user)
    }

    @Test
    fun backOnTheMenuSignsOut() {
        val post = signedIn()
        // Back ends the session. The test waits on SessionState.user rather than on a new screen.
        post.onBackPressed()
        Harness.waitFor("the session to end") { SessionState.user == null }
    }

    @Test
    fun inactivityAfterTheTimeoutSignsOut() {
        val post = signedIn()
        // The interaction starts the inactivity countdown. Advancing the paused main looper to
        // just past ten minutes must then return the app to the selector with no user.
        post.onUserInteraction()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(1))
        Harness.next(post, LoginSelectorActivity::class.java)
        assertNull(SessionState.user)
    }

    @Test
    fun tokenRenewalReplacesAllThreeTokens() {
        signedIn()
        // copy() keeps the pre-renewal values apart from the object that the renewals update, so
        // the comparisons below can detect a change.
        val before = SessionState.tokens.copy()
        val manager = TokenManager(SessionState.tokens)
        runBlocking {
            manager.renewPortalToken()
            manager.renewDashboardToken()
            manager.renewTelemedToken()
        }
        manager.destroy()
        val after = SessionState.tokens
        assertNotEquals(before.portalToken, after.portalToken)
        assertNotEquals(before.dashboardToken, after.dashboardToken)
        assertNotEquals(before.telemedToken, after.telemedToken)
    }

    @Test
    fun lostNetworkShowsItsDialog() {
        val post = signedIn()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the active network info makes the device look offline. Opening notification
        // settings must then show the network-lost dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        Harness.tap(post, R.id.tv_notification_settings)
        Harness.waitFor("the network-lost dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(post.getString(R.string.network_lost_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun notificationSettingsCheckTheNumberSaveAndReload() {
        val post = signedIn()
        Harness.tap(post, R.id.tv_notification_settings)
        Harness.waitFor("the settings to load") { post.findViewById<View>(R.id.progress_bar)?.isShown == false }
        val number = post.findViewById<EditText>(R.id.input_phone_number)
        // "555-01" is expected to fail the phone check. Saving leaves the error text on the
        // layout.
        number.setText("555-01")
        Harness.tap(post, R.id.btn_save)
        assertEquals(post.getString(R.string.must_enter_valid_phone),
            post.findViewById<TextInputLayout>(R.id.input_phone_number_layout).error.toString())

        number.setText("503 555 1234")
        post.findViewById<CompoundButton>(R.id.on_demand_visits_switch).isChecked = true
        Harness.tap(post, R.id.btn_save)
        Harness.waitFor("the saved message") { ShadowToast.getTextOfLatestToast() == post.getString(R.string.notification_settings_saved) }

        // Leaving for the menu and reopening the settings makes the screen load the settings
        // again. The number then comes back formatted as +1 503-555-1234, with the switch still
        // on.
        post.displaySupportedFragment("MainMenu")
        Harness.waitFor("the main menu") { post.findViewById<View>(R.id.tv_notification_settings)?.isShown == true }
        Harness.tap(post, R.id.tv_notification_settings)
        Harness.waitFor("the saved number") { post.findViewById<EditText>(R.id.input_phone_number)?.text.toString() == "+1 503-555-1234" }
        assertTrue(post.findViewById<CompoundButton>(R.id.on_demand_visits_switch).isChecked)
    }

    @Test
    fun dismissedCriticalMessageStaysDismissed() {
        val post = signedIn()
        val banner = post.findViewById<RecyclerView>(R.id.banner)
        // Gives the first banner row's message, or null while the banner is hidden or empty. Waits
        // can therefore test both for the message appearing and for its dismissal.
        fun message() = banner.takeIf { it.isShown && it.childCount > 0 }?.getChildAt(0)?.findViewById<TextView>(R.id.banner_message)?.text
        Harness.tap(post, R.id.tv_scheduled_visits)
        Harness.waitFor("the critical message") { message() == "The video service will be down for maintenance tonight from 22:00." }
        Harness.tap(banner.getChildAt(0).findViewById<View>(R.id.btn_banner_close))
        Harness.waitFor("the banner to close") { message() == null }

        post.displaySupportedFragment("OnDemand")
        // After the switch to the on-demand screen, two seconds of looper time let any banner
        // refresh run. The dismissed message must still be absent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(message())
    }
}
