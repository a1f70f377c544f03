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

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter($this$isTablet, "$this$isTablet");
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
        Intrinsics.checkNotNullParameter($this$isTopLevel, "$this$isTopLevel");
        return $this$isTopLevel instanceof ScheduledQueueFragment || $this$isTopLevel instanceof OnDemandQueueFragment || $this$isTopLevel instanceof NotificationSettingsFragment || $this$isTopLevel instanceof SignInSettingsFragment;
    }

    /**
     * Nothing happens when the fragment is detached or its activity is not a androidx.appcompat.app.AppCompatActivity. Each step
     * re-fetches the action bar and skips when it is null.
     */
    public static final void updateActionBar(Fragment $this$updateActionBar, String title) {
        Intrinsics.checkNotNullParameter($this$updateActionBar, "$this$updateActionBar");
        Intrinsics.checkNotNullParameter(title, "title");
        FragmentActivity activity = $this$updateActionBar.getActivity();
        androidx.appcompat.app.AppCompatActivity hostActivity = activity instanceof androidx.appcompat.app.AppCompatActivity?(androidx.appcompat.app.AppCompatActivity)activity: null;
        if(hostActivity != null) {
            // phones show the full logo instead of a title on the main menu
            boolean showLogo= !isTablet($this$updateActionBar) && $this$updateActionBar instanceof MainMenuFragment;

            ActionBar actionBar;
            if (showLogo) {
                actionBar = ((androidx.appcompat.app.AppCompatActivity)hostActivity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setLogo(R.drawable.ic_logofull_padded);
                }

                actionBar = ((androidx.appcompat.app.AppCompatActivity)hostActivity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle((CharSequence)"");
                }
            } else {
                actionBar = ((androidx.appcompat.app.AppCompatActivity)hostActivity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle((CharSequence)title);
                }

                // The transparent logo replaces one left by a previous fragment, since fragments
                // share the activity's action bar.
                actionBar = ((androidx.appcompat.app.AppCompatActivity)hostActivity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setLogo(android.R.color.transparent);
                }
            }

            actionBar = ((androidx.appcompat.app.AppCompatActivity)hostActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(((Number)getActionBarIcon($this$updateActionBar)).intValue());
            }

            // Both flags are the inverse of showLogo, so they are off only on the phone main menu.
            ActionBar supportActionBar = ((androidx.appcompat.app.AppCompatActivity)hostActivity).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(!showLogo);
            }

            supportActionBar = ((androidx.appcompat.app.AppCompatActivity)hostActivity).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setHomeButtonEnabled(!showLogo);
            }
        }

    }
}
