/*
 * Navigation contract that the post-login activity provides to its fragments; MainMenuFragment
 * refuses to attach to a host that lacks it and sends every menu tap through it.
 */
package com.lornevan.fmhprovider.activities.post_login;

import androidx.fragment.app.Fragment;

import com.lornevan.fmhprovider.activities.post_login.helpers.PostLoginFragmentDef;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite;
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PostLoginListener {
    void displayEditVisitFragment(WaitingRoomItem waitingRoomItem, Function0<Unit> finishEditCallback);

    void displayMessagePatientFragment(WaitingRoomItem waitingRoomItem);

    void displayScheduledInviteFragment(VirtualAppointment virtualAppointment, VirtualAppointmentInvite virtualAppointmentInvite, boolean isAfterEditing);

    /**
     * Takes one of the PostLoginFragmentDef string constants, for example SCHEDULED_QUEUE or
     * SIGN_IN_SETTINGS.
     */
    void displaySupportedFragment(@PostLoginFragmentDef String supportedFragment);

    void displayVisitDetailsFragment(VirtualAppointment virtualAppointment);

    /**
     * MainMenuFragment calls this on phones to show its organization search dialogs above the
     * current screen; on tablets it shows them itself as child dialogs.
     */
    void showOnTop(Fragment fragment);
}
