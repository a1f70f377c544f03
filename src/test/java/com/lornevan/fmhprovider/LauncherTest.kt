/*
 * Checks that the app's launch intent opens the sign-in selector, and that the selector then shows
 * its sign-in label and version line. The test finds the launcher activity through the package
 * manager and builds it under Robolectric with that same intent. It then polls the main looper
 * until the button has text, because that text depends on data loaded in the background.
 */
package com.lornevan.fmhprovider

import android.content.Context
import android.widget.TextView
import com.lornevan.fmhprovider.activities.login.LoginSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun launcherShowsSignInButtonAndVersion() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The application object is the app's own, and its DI graph has injected it.
        assertTrue(context is BaseApplication)
        // The !! fails the test at once if the package has no launch intent.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(LoginSelectorActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(LoginSelectorActivity::class.java, launch).setup().get()
        val button = activity.findViewById<TextView>(R.id.tv_providerSecureButton)
        // The stored environment arrives from the preference store off the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for at most ten seconds. Each pass runs the pending main-looper tasks and then
        // sleeps 20 ms so background work can post its result. The loop ends early as soon as the
        // button has text.
        while (button.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Sign in", button.text.toString())
        assertEquals("Version 22.2", activity.findViewById<TextView>(R.id.tv_version).text.toString())
    }
}
