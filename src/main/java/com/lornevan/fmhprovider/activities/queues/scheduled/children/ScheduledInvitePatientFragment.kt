/*
 * Form that creates or edits a virtual appointment invite, shown as a dialog or inside a host
 * screen. newInstance must run first: it stores the appointment, invite, close callback and video
 * flag in companion fields that onCreateView and the other methods read. onCreateView picks edit
 * or create mode from the invite's lookup id, fills the form, and wires the send button to run
 * checkValidation and then saveInvite. Validation copies fields into the shared invite and sets
 * view model flags. saveInvite passes the invite to the view model, whose response LiveData either
 * shows an error dialog or closes the form.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentInvite
import com.lornevan.fmhprovider.data.models.shared.PatientDisplay
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.databinding.ViewSvvInviteBinding
import com.lornevan.fmhprovider.utility.extensions.dayMonthYearString
import com.lornevan.fmhprovider.utility.extensions.timeWithNoTimeZone
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import com.lornevan.fmhprovider.utility.extensions.toTelephoneNumber
import com.lornevan.fmhprovider.utility.extensions.clearError
import com.lornevan.fmhprovider.utility.extensions.clearMultipleErrors
import com.lornevan.fmhprovider.utility.extensions.hide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Date

@AndroidEntryPoint
class ScheduledInvitePatientFragment : Hilt_ScheduledInvitePatientFragment() {
    private val viewModel: ScheduledInviteViewModel by viewModels()

    /**
     * Inflated once per fragment instance; onCreateView returns its root, so every method works on
     * the same views.
     */
    override val binding by lazy { ViewSvvInviteBinding.inflate(layoutInflater) }
    /**
     * Relationship labels in resource array order; positions in this list are the indices
     * exchanged with svvGetIndexOfRelationship and svvGetRelationshipOfIndex.
     */
    private val relationshipList by lazy {
        resources.getStringArray(R.array.svv_invite_relationship_type).toList()
    }
    /**
     * Needs an attached context, and is first touched in onCreateView.
     */
    private val relationshipAdapter by lazy {
        ArrayAdapter(requireContext(), R.layout.single_text_view, relationshipList)
    }

    /**
     * Each field that passes is copied into the shared invitee and sets its view model flag. A
     * failing field gets an error, and a failing name or relationship clears its flag. Notes and the
     * sent date are always written.
     */
    private fun checkValidation() {
        val inviteeFirstName = binding.etInviteeFirstName.text.toString()
        val inviteeLastName = binding.etInviteeLastName.text.toString()
        val mobileNumber = binding.etMobilePhone.text.toString().toTelephoneNumber()
        val email = binding.etEmail.text.toString()
        val relationship = binding.tvRelationship.text.toString()

        // check validation
        if (inviteeFirstName.isBlank()) {
            binding.tilInviteeFirstName.error = getString(R.string.error_first_name_required)
            viewModel.firstNameValidated = false
        } else {
            invitee.mFirstName = inviteeFirstName
            viewModel.firstNameValidated = true
        }

        if (inviteeLastName.isBlank()) {
            binding.tilInviteeLastName.error = getString(R.string.error_last_name_required)
            viewModel.lastNameValidated = false
        } else {
            invitee.mLastName = inviteeLastName
            viewModel.lastNameValidated = true
        }

        // A filled in phone or email must be valid; otherwise the value is stored
        val validPhoneNumber = when {
            !binding.etMobilePhone.text!!.isBlank() && mobileNumber == null -> {
                binding.tilMobile.error = getString(R.string.must_enter_valid_phone); false
            }
            else -> {
                invitee.mMobileNumber = mobileNumber; true
            }
        }

        val validEmail = when {
            !binding.etEmail.text!!.isBlank() && !validEmail(email) -> {
                binding.tilEmail.error = getString(R.string.must_enter_valid_email); false
            }
            else -> {
                invitee.mEmail = email; true
            }
        }

        val atLeastOneInput = !binding.etEmail.text!!.isBlank() || !binding.etMobilePhone.text!!.isBlank()
        // ensure the values are valid and that one of the two is filled in
        viewModel.mobileOrEmailValidated = validPhoneNumber && validEmail && atLeastOneInput

        // Both blank is the only case where neither field got an error above, so both get the
        // shared required message here.
        if (binding.etMobilePhone.text.toString().isBlank()) {
            if (binding.etEmail.text.toString().isBlank()) {
                binding.tilMobile.error = getString(R.string.error_email_phone_required)
                binding.tilEmail.error = getString(R.string.error_email_phone_required)
            }
        }

        if (relationship.isBlank()) {
            binding.tilRelationship.error = getString(R.string.relationship_to_patient_error)
            viewModel.relationshipValidated = false
        } else {
            // Maps the chosen text back to its position in relationshipList, e.g. the first array
            // entry gives 0, which the invite turns into its relation value.
            val relationshipIndex = relationshipAdapter.getPosition(relationship)

            invitee.mRelation = invitee.svvGetRelationshipOfIndex(relationshipIndex)
            viewModel.relationshipValidated = true
        }

        // Set notes and the last sent date
        invitee.mNotes = binding.etNotes.text.toString()
        invitee.mLastSentDateTime = Date()
    }

    /**
     * Closes through the dialog when shown as one; otherwise the host's closeHandler from
     * newInstance does it. A successful save response also ends up here.
     */
    override fun dismiss() {
        if (showsDialog) {
            super.dismiss()
        } else {
            closeHandler()
        }
    }

    /**
     * Shown for a failed save response; the form stays open with its values so the user can send
     * again.
     */
    private fun displayErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error)
            .setMessage(R.string.saving_invite_error)
            .setPositiveButton(R.string.ok, DismissClickListener)
            .show()
    }

    /**
     * Runs on lifecycleScope, so it is cancelled when the fragment's lifecycle is destroyed. A
     * null lookup id marks a new invite, which gets appointment, organisation, patient and inviter
     * ids and is added; otherwise only the changer fields are set and it is updated. When canSend
     * is false neither branch runs, leaving the field errors as the only feedback.
     */
    private fun saveInvite() {
        lifecycleScope.launch {
            // should probably use Result instead of canSend
            if (viewModel.canSend && invitee.mLookupId == null) {
                invitee.apply {
                    mAppointmentId = appointment.appointmentId
                    mOrganizationId = appointment.organizationID
                    mPatientId = appointment.patient.userID
                    // With no session user these inviter fields become null.
                    mInvitedBy = SessionState.user?.fullName
                    mInvitedById = SessionState.user?.id
                    mIsResent = false
                    mIsUninvited = false
                    mIsSystemGenerated = false
                }
                // Add the invite to our view model
                viewModel.addInvite(invitee)
            } else if (viewModel.canSend) {
                invitee.mChangedById = SessionState.user?.id
                invitee.mChangedBy = SessionState.user?.fullName

                viewModel.updateInvite(invitee)
            }
        }
    }

    /**
     * Edit mode hides the patient header, relabels send as save, then copies the stored invite
     * back into the fields.
     */
    private fun setupEditInvite() {
        binding.tvDescription.hide()
        binding.layoutPatientDetails.hide()
        binding.btnSend.setText(R.string.save)

        binding.etInviteeFirstName.setText(invitee.mFirstName)
        binding.etInviteeLastName.setText(invitee.mLastName)
        binding.etMobilePhone.setText(invitee.mMobileNumber?.toString() ?: "")
        binding.etEmail.setText(invitee.mEmail ?: "")
        // We need the index of our relationship
        binding.tvRelationship.setText(relationshipList[invitee.svvGetIndexOfRelationship()])
        binding.etNotes.setText(invitee.mNotes ?: "")
    }

    /**
     * Create mode fills the patient header from the appointment: name, time, date of birth with
     * age and gender identity, date, MRN and visit type.
     */
    private fun setupInvite() {
        binding.tvName.text = appointment.patient.getDisplayString(PatientDisplay.LAST_FIRST_PREFERRED)
        binding.tvTime.text = appointment.appointmentTime.timeWithNoTimeZone()
        binding.tvDemographics.text = appointment.patient.getDisplayString(
            listOf(PatientDisplay.DOB_AGE, PatientDisplay.GENDER_IDENTITY)
        )
        binding.tvDate.text = appointment.appointmentTime.dayMonthYearString()
        binding.tvMrn.text = appointment.patient.getDisplayString(PatientDisplay.MRN)
        binding.tvVisitType.text = appointment.appointmentTypeName
    }

    private fun validEmail(email: String): Boolean {
        return if (!email.contains('@')) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val title: String

        // A lookup id marks an invite that already exists, which selects edit mode and its title.
        if (invitee.mLookupId != null) {
            title = getString(R.string.edit_invitee)

            setupEditInvite()
        } else {
            title = getString(R.string.scheduled_invite_patient_title)

            setupInvite()
        }

        // Dialogs and video visits use the layout's own toolbar, whose close icon calls dismiss;
        // otherwise that toolbar is hidden and the title goes to the host's action bar.
        if (showsDialog || isVideoVisit) {
            binding.toolbar.toolbar.also {
                it.title = title
                it.setNavigationIcon(R.drawable.x)
                it.setNavigationOnClickListener {
                    dismiss()
                }
            }
        } else {
            binding.toolbar.toolbar.hide()

            updateActionBar(title)
        }

        // Listen to our live data, if this fails there was a problem saving
        viewModel.inviteResponseLiveData.observe(viewLifecycleOwner) { response ->
            if (!response.isSuccessful) {
                displayErrorDialog()
            }

            // Dismiss once the invite has been saved
            else {
                dismiss()
            }
        }

        binding.apply {
            // Clear the error when the field begins to edit
            etInviteeFirstName.clearError(tilInviteeFirstName)
            etInviteeLastName.clearError(tilInviteeLastName)

            // Editing either field clears both the phone and email errors
            etMobilePhone.clearMultipleErrors(listOf(tilMobile, tilEmail))
            etEmail.clearMultipleErrors(listOf(tilEmail, tilMobile))

            // Set the click listener and adapter for our relationship
            tvRelationship.onItemClickListener = RelationshipItemClickListener(binding)

            // Initialize our adapter with our list
            tvRelationship.setAdapter(relationshipAdapter)

            // Validate the fields, then send the invite
            btnSend.setOnClickListener {
                // Set the values in our appointment virtual invite
                checkValidation()

                // Save the invite
                saveInvite()
            }
        }

        return binding.root
    }

    /**
     * Companion fields are static, so every instance shares them; a later newInstance call
     * replaces the values that earlier instances read.
     */
    companion object {
        /**
         * Reading any lateinit field here before newInstance sets it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var appointment: VirtualAppointment
        private lateinit var closeHandler: () -> Unit
        private var isVideoVisit = false

        private lateinit var invitee: VirtualAppointmentInvite

        fun newInstance(
            appointment: VirtualAppointment,
            invite: VirtualAppointmentInvite?,
            isVideoVisit: Boolean,
            closeHandler: () -> Unit
        ): ScheduledInvitePatientFragment {
            this.appointment = appointment

            // A null invite is replaced by a fresh VirtualAppointmentInvite; onCreateView then
            // chooses the mode from its lookup id.
            invite?.also { invitee = it } ?: run {
                invitee = VirtualAppointmentInvite()
            }

            this.isVideoVisit = isVideoVisit
            this.closeHandler = closeHandler

            // The fragment carries no arguments; all of its inputs live in the companion fields
            // set above.
            return ScheduledInvitePatientFragment()
        }
    }
}
