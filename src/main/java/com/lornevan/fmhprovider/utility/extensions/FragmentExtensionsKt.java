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

import d.a_2;

import t.d_2;

public final class FragmentExtensionsKt {
    /**
     * Order matters: a VideoSessionAttachmentsFragment supplies its own icon before the dialog
     * check. Dialog fragments get R.drawable.x, only top-level screens on tablets get the menu
     * icon, and all others get the back icon.
     */
    private static final int getActionBarIcon(final Fragment $this$getActionBarIcon) {
        return $this$getActionBarIcon instanceof VideoSessionAttachmentsFragment?((VideoSessionAttachmentsFragment)$this$getActionBarIcon).getActionBarIconRes():($this$getActionBarIcon instanceof BaseDialogFragment)? R.drawable.x:(isTablet($this$getActionBarIcon) && isTopLevel($this$getActionBarIcon))? R.drawable.ic_baseline_menu_24: R.drawable.ic_activity_back;
    }

    public static final boolean isTablet(Fragment $this$isTablet) {
        boolean tablet;
        d_2.l($this$isTablet, "$this$isTablet");
        boolean tabletResource = $this$isTablet.getResources().getBoolean(R.bool.isTablet);
        tablet = true;
        if (tabletResource != true) {
            tablet = false;
        }

        return tablet;
    }

    /**
     * Screens listed here show the menu icon on tablets; a new root screen must be added here or
     * it will show the back icon.
     */
    public static final boolean isTopLevel(Fragment $this$isTopLevel) {
        d_2.l($this$isTopLevel, "$this$isTopLevel");
        return $this$isTopLevel instanceof ScheduledQueueFragment || $this$isTopLevel instanceof OnDemandQueueFragment || $this$isTopLevel instanceof NotificationSettingsFragment || $this$isTopLevel instanceof SignInSettingsFragment;
    }

    /**
     * Nothing happens when the fragment is detached or its activity is not a d.d_2. Each step
     * re-fetches the action bar and skips when it is null.
     */
    public static final void updateActionBar(Fragment $this$updateActionBar, String title) {
        d_2.l($this$updateActionBar, "$this$updateActionBar");
        d_2.l(title, "title");
        FragmentActivity activity = $this$updateActionBar.getActivity();
        d.d_2 hostActivity = activity instanceof d.d_2?(d.d_2)activity: null;
        if(hostActivity != null) {
            // phones show the full logo instead of a title on the main menu
            boolean showLogo= !isTablet($this$updateActionBar) && $this$updateActionBar instanceof MainMenuFragment;

            a_2 actionBar;
            if (showLogo) {
                actionBar = ((d.d_2)hostActivity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.r(R.drawable.ic_logofull_padded);
                }

                actionBar = ((d.d_2)hostActivity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.u((CharSequence)"");
                }
            } else {
                actionBar = ((d.d_2)hostActivity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.u((CharSequence)title);
                }

                // The transparent logo replaces one left by a previous fragment, since fragments
                // share the activity's action bar.
                actionBar = ((d.d_2)hostActivity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.r(android.R.color.transparent);
                }
            }

            actionBar = ((d.d_2)hostActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.p(((Number)getActionBarIcon($this$updateActionBar)).intValue());
            }

            // Both flags are the inverse of showLogo, so they are off only on the phone main menu.
            a_2 supportActionBar = ((d.d_2)hostActivity).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.m(!showLogo);
            }

            supportActionBar = ((d.d_2)hostActivity).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.q(!showLogo);
            }
        }

    }
}
