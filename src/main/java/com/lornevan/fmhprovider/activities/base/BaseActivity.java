/*
 * Base screen that ties each activity's lifecycle to a shared LogoutTimer and an application-wide
 * network listener. onResume registers this activity for connection-loss callbacks and clears the
 * session if the timer has expired. onPause unregisters it and starts the timer. onUserInteraction
 * resets the timer, so the countdown only runs while the app is in the background. A per-instance
 * flag lets a screen opt out of the timeout entirely.
 */
package com.lornevan.fmhprovider.activities.base;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.lornevan.fmhprovider.BaseApplication;
import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.data.NetworkConnectionInterceptor;
import com.lornevan.fmhprovider.data.services.SessionState;
import com.lornevan.fmhprovider.utility.LogoutTimer;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity implements NetworkConnectionInterceptor.InternetConnectionListener
{
    /**
     * Per activity instance and true by default. While false, lifecycle and interaction callbacks
     * leave the timer untouched.
     */
    private boolean timeoutEnabled = true;

    /**
     * Only sets the title and message; callers add their own buttons before showing it.
     */
    public final AlertDialog.Builder noInternetDialogBuilder()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.network_lost_title));
        builder.setMessage(getString(R.string.network_lost_message));
        return builder;
    }

    public final void disableAutomaticLogout()
    {
        timeoutEnabled = false;
        // getInstance can return null, so every timer use here is null-checked.
        LogoutTimer logoutTimer = LogoutTimer.Companion.getInstance();
        if (logoutTimer != null)
        {
            logoutTimer.stop();
        }

    }

    public final void enableAutomaticLogout()
    {
        timeoutEnabled = true;
        LogoutTimer logoutTimer = LogoutTimer.Companion.getInstance();
        if (logoutTimer != null)
        {
            logoutTimer.reset();
        }

    }

    public final boolean isNetworkDown()
    {
        return BaseApplication.Companion.getNetworkDown();
    }

    @Override
    public void onInternetUnavailable()
    {
        // Posted to the main thread so the dialog is built there, whichever thread reports the
        // lost connection.
        runOnUiThread(new Runnable()
        {
            @Override
            public final void run()
            {
                AlertDialog.Builder builder = noInternetDialogBuilder();
                builder.setPositiveButton(getString(R.string.ok), DismissClickListener.INSTANCE);
                builder.show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's home/up arrow is handled as a back press; every other menu item goes to
        // the superclass.
        if (item.getItemId() != android.R.id.home)
        {
            return super.onOptionsItemSelected(item);
        }
        this.onBackPressed();
        return true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        BaseApplication.Companion.removeInternetConnectionListener();
        // Skipped when the activity is finishing, so leaving a screen for good does not start the
        // countdown.
        if (timeoutEnabled && !this.isFinishing())
        {
            LogoutTimer logoutTimer = LogoutTimer.Companion.getInstance();
            if (logoutTimer != null)
            {
                logoutTimer.start();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        BaseApplication.Companion.setInternetConnectionListener(this);
        if (timeoutEnabled)
        {
            LogoutTimer logoutTimer = LogoutTimer.Companion.getInstance();

            // An expired timer only clears the session state here; any navigation away is left to
            // other code.
            if (logoutTimer != null && logoutTimer.isExpired())
            {
                SessionState.Companion.getInstance().clear();
            }
        }
    }

    @Override
    public void onUserInteraction()
    {
        if (timeoutEnabled)
        {
            LogoutTimer logoutTimer = LogoutTimer.Companion.getInstance();
            if (logoutTimer != null)
            {
                logoutTimer.reset();
            }
        }
    }
}
