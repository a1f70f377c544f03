/*
 * Helpers that configure the host activity's support action bar for a fragment. updateActionBar
 * chooses between a logo-only look and a titled look, then sets the up indicator picked by
 * getActionBarIcon. That choice depends on isTablet and isTopLevel: a top-level screen on a tablet
 * gets the menu icon, dialog fragments get R.drawable.x, and other screens get the back arrow.
 */
package com.lornevan.fmhprovider.utility.extensions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.activities.base.BaseDialogFragment;
import com.lornevan.fmhprovider.activities.notification_settings.NotificationSettingsFragment;
import com.lornevan.fmhprovider.activities.post_login.MainMenuFragment;
import com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandQueueFragment;
import com.lornevan.fmhprovider.activities.queues.scheduled.ScheduledQueueFragment;
import com.lornevan.fmhprovider.activities.signin_settings.SignInSettingsFragment;
import com.lornevan.fmhprovider.activities.mibevo.children.VideoSessionAttachmentsFragment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtensionsKt {
    /**
     * The checks run in order and the first match wins: an attachments fragment supplies its own
     * icon, then any BaseDialogFragment, then a top-level fragment on a tablet, and everything
     * else falls through to the back arrow. For example, a ScheduledQueueFragment on a phone fails
     * the tablet test and gets the back arrow.
     */
    private static final int getActionBarIcon(final Fragment fragment) {
        return fragment instanceof VideoSessionAttachmentsFragment?((VideoSessionAttachmentsFragment)fragment).getActionBarIconRes():(fragment instanceof BaseDialogFragment)? R.drawable.x:(isTablet(fragment) && isTopLevel(fragment))? R.drawable.ic_baseline_menu_24: R.drawable.ic_activity_back;
    }

    /**
     * The answer comes from the isTablet boolean resource, so it follows whichever resource set
     * the current configuration selects.
     */
    public static final boolean isTablet(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Only these four screen types count as top level; any other fragment, including
     * MainMenuFragment, returns false.
     */
    public static final boolean isTopLevel(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment instanceof ScheduledQueueFragment || fragment instanceof OnDemandQueueFragment || fragment instanceof NotificationSettingsFragment || fragment instanceof SignInSettingsFragment;
    }

    /**
     * Nothing happens when the fragment is detached or its activity is not an AppCompatActivity. Each step
     * re-fetches the action bar and skips when it is null.
     */
    public static final void updateActionBar(Fragment fragment, String title) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        FragmentActivity activity = fragment.getActivity();
        AppCompatActivity hostActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if(hostActivity != null) {
            // phones show the full logo instead of a title on the main menu
            boolean showLogo= !isTablet(fragment) && fragment instanceof MainMenuFragment;

            // In the logo case the title is blanked so that only the logo shows. Otherwise the
            // logo is set to a transparent color, so a logo left by an earlier call on the same
            // shared action bar does not sit next to the title.
            ActionBar actionBar;
            if (showLogo) {
                actionBar = hostActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setLogo(R.drawable.ic_logofull_padded);
                }

                actionBar = hostActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle("");
                }
            } else {
                actionBar = hostActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }

                actionBar = hostActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setLogo(android.R.color.transparent);
                }
            }

            // The up indicator is set in both cases, but in the logo case home-as-up display is
            // switched off just below, so the indicator is not shown.
            actionBar = hostActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(getActionBarIcon(fragment));
            }

            // Home-as-up and the home button are enabled for every screen except the main menu on
            // a phone.
            ActionBar supportActionBar = hostActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(!showLogo);
            }

            supportActionBar = hostActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setHomeButtonEnabled(!showLogo);
            }
        }

    }
}
