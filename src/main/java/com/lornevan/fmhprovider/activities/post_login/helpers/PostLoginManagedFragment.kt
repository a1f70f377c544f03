/*
 * Models every screen reachable after login as a case of one sealed hierarchy, where each case
 * pairs a string resource for its title and a tag from PostLoginFragmentDef with a getter that
 * builds its fragment. Cases that need data hold it as constructor properties and forward it to
 * the fragment's newInstance factory when the getter runs. Queue screens are nested under
 * ScheduledQueueControl and OnDemandQueueControl, so a `when` can match a whole queue family or a
 * single screen. Whether a screen is shown as a dialog is decided from the runtime type of a built
 * fragment.
 */
package com.lornevan.fmhprovider.activities.post_login.helpers

import androidx.fragment.app.Fragment

import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.base.BaseDialogFragment
import com.lornevan.fmhprovider.activities.base.BaseFragment
import com.lornevan.fmhprovider.activities.notification_settings.NotificationSettingsFragment
import com.lornevan.fmhprovider.activities.post_login.MainMenuFragment
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener
import com.lornevan.fmhprovider.activities.queues.on_demand.OnDemandQueueFragment
import com.lornevan.fmhprovider.activities.queues.on_demand.children.EditVisitDialogFragment
import com.lornevan.fmhprovider.activities.queues.on_demand.children.InvitePatientFragment
import com.lornevan.fmhprovider.activities.queues.on_demand.children.MessagePatientFragment
import com.lornevan.fmhprovider.activities.queues.scheduled.ScheduledQueueFragment
import com.lornevan.fmhprovider.activities.queues.scheduled.children.ScheduledInvitePatientFragment
import com.lornevan.fmhprovider.activities.queues.scheduled.children.VisitDetailsFragment
import com.lornevan.fmhprovider.activities.signin_settings.SignInSettingsFragment
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem

/**
 * Represents the fragments shown after login. Each fragment carries its associated title
 * string resource and a tag. For some fragments, arguments may also be provided during
 * instantiation, which are included as data class members. A fragment counts as a dialog
 * fragment when it is based on BaseDialogFragment.
 */
sealed class PostLoginManagedFragment {
    /**
     * An R.string resource ID, not text; callers must resolve it against a Context before showing
     * it.
     */
    abstract val displayTitle: Int
    abstract val tag: String
    /**
     * Defaults to false; among the cases here only MainMenuControl overrides it to true.
     */
    open val isMenuFragment: Boolean = false
    /**
     * Every override is a custom getter rather than a stored value, so each read builds a new
     * fragment instance; reading it twice gives two distinct fragments.
     */
    abstract val fragment: Fragment

    /**
     * Works by reading fragment, so every call builds and discards one fragment instance. It is
     * true for the three on-demand children whose getters are typed BaseDialogFragment.
     */
    val isDialogFragment get() = fragment is BaseDialogFragment

    /**
     * As an object, this case has no arguments and a single shared instance, so it compares by
     * identity.
     */
    object MainMenuControl : PostLoginManagedFragment() {
        override val isMenuFragment = true
        override val tag = PostLoginFragmentDef.MAIN_MENU
        override val displayTitle = R.string.app_name
        /**
         * Defined with get(), not an initializer, so a new MainMenuFragment is created on every
         * access instead of one being cached in the object.
         */
        override val fragment: BaseFragment
            get() = MainMenuFragment()
    }

    /**
     * Main Menu > Notification Settings
     */
    data class NotificationSettingsControl(private val listener: PostLoginListener) : PostLoginManagedFragment() {
        override val displayTitle = R.string.notification_settings_title
        override val tag = PostLoginFragmentDef.NOTIFICATION_SETTINGS
        override val fragment: BaseFragment get() = NotificationSettingsFragment()
    }

    object SignInSettingsControl : PostLoginManagedFragment() {
        override val displayTitle = R.string.sign_in_settings
        override val tag = PostLoginFragmentDef.SIGN_IN_SETTINGS
        override val fragment: BaseFragment
            get() = SignInSettingsFragment()
    }

    /**
     * Main Menu > Scheduled Visits Queue
     */
    sealed class ScheduledQueueControl : PostLoginManagedFragment() {
        object Queue : ScheduledQueueControl() {
            override val displayTitle = R.string.scheduled_visits_title
            override val tag = PostLoginFragmentDef.SCHEDULED_QUEUE
            override val fragment: BaseFragment get() = ScheduledQueueFragment()
        }

        /**
         * Data class equality covers both the appointment and the listener, so two controls for
         * the same appointment and the same listener compare equal.
         */
        data class VisitDetailsControl(
            private val virtualAppointment: VirtualAppointment,
            private val listener: PostLoginListener
        ) : ScheduledQueueControl() {
            override val displayTitle = R.string.visit_details
            override val tag = PostLoginFragmentDef.VISIT_DETAILS
            override val fragment: VisitDetailsFragment get() = VisitDetailsFragment
                .newInstance(virtualAppointment, listener)
        }

        /**
         * invitee may be null and is passed to the fragment factory unchanged. closeHandler is
         * part of equals, and lambdas compare by reference, so controls built with separate lambda
         * instances are never equal.
         */
        data class ScheduledInvitePatientControl(
            private val appointment: VirtualAppointment,
            private val invitee: VirtualAppointmentInvite?,
            private val closeHandler: () -> Unit
        ) : ScheduledQueueControl() {
            override val displayTitle = R.string.scheduled_invite_patient_title
            override val tag = PostLoginFragmentDef.SCHEDULED_INVITE_PATIENT
            /**
             * The third factory argument is fixed to false for every instance of this control.
             */
            override val fragment: ScheduledInvitePatientFragment get() = ScheduledInvitePatientFragment
                .newInstance(appointment, invitee, false, closeHandler)
        }
    }

    /**
     * Main Menu > On Demand Queue
     */
    sealed class OnDemandQueueControl : PostLoginManagedFragment() {
        object Queue : OnDemandQueueControl() {
            override val displayTitle = R.string.on_demand_queue_title
            override val tag = PostLoginFragmentDef.ON_DEMAND_QUEUE
            override val fragment: BaseFragment get() = OnDemandQueueFragment()
        }

        /**
         * Main Menu > On Demand Queue > Invite Patient
         */
        data class InvitePatientControl(private val listener: PostLoginListener) : OnDemandQueueControl() {
            override val displayTitle = R.string.invite_patient_title
            override val tag = PostLoginFragmentDef.INVITE_PATIENT
            override val fragment: BaseDialogFragment get() = InvitePatientFragment.newInstance(listener)
        }

        /**
         * onSaveCompleted is handed to the dialog through its factory. Because the lambda takes
         * part in data class equality, two controls for the same waiting-room item are equal only
         * when they share the same lambda instance.
         */
        data class EditVisitControl(
            private val waitingRoomItem: WaitingRoomItem,
            private val listener: PostLoginListener,
            private val onSaveCompleted: () -> Unit
        ) : OnDemandQueueControl() {
            /**
             * This reuses the visit_details title that VisitDetailsControl also uses, so the tag,
             * not the title, tells these two screens apart.
             */
            override val displayTitle = R.string.visit_details
            override val tag = PostLoginFragmentDef.EDIT_VISIT
            override val fragment: BaseDialogFragment get() = EditVisitDialogFragment
                .newInstance(waitingRoomItem, listener, onSaveCompleted)
        }

        data class MessagePatientControl(
            private val waitingRoomItem: WaitingRoomItem,
            private val listener: PostLoginListener
        ) : OnDemandQueueControl() {
            /**
             * The title comes from a string resource shared with no other case, while the tag
             * identifies this screen for fragment lookup.
             */
            override val displayTitle = R.string.message_patient
            override val tag = PostLoginFragmentDef.MESSAGE_PATIENT
            override val fragment: BaseDialogFragment get() = MessagePatientFragment.newInstance(
                waitingRoomItem,
                listener
            )
        }
    }
}
