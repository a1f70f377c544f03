package com.lornevan.fmhprovider

import android.webkit.CookieManager
import com.lornevan.fmhprovider.activities.login.LoginActivity
import com.lornevan.fmhprovider.activities.post_login.PostLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun webSignInLoadsTheSessionAndOpensTheMainScreen() {
        val loading = Harness.webSignIn()
        val post = Harness.next(loading, PostLoginActivity::class.java)
        assertEquals("org-riverside", post.intent.getStringExtra("com.lornevan.SELECTED_ORG_ID"))
        assertEquals("org-riverside-north", post.intent.getStringExtra("com.lornevan.SELECTED_CHILD_ORG_ID"))
    }

    @Test
    fun wrongPasswordStaysOnTheSignInPage() {
        Harness.backend()
        val selector = Harness.launcher()
        selector.findViewById<android.view.View>(R.id.provider_secure_button).performClick()
        val login = Harness.next(selector, LoginActivity::class.java)
        CookieManager.getInstance().removeAllCookies(null)
        assertFalse(Harness.submitWebSignIn(login, Harness.USER, "wrong"))
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
    }
}
