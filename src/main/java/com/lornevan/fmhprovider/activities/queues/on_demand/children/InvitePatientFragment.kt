/*
 * Lets the user pick text message or email, checks the matching field and asks
 * InvitePatientViewModel to send the invite. The view model's contactType drives which toggle is
 * checked and which input is visible. A successful send result closes the screen, and a failed one
 * shows a generic error prompt. The fragment works both as a dialog, which closes itself, and
 * embedded in a screen, where dismiss asks the listener to show the on-demand queue instead. The
 * listener is a companion field shared by every instance, so newInstance must run before an
 * embedded instance is dismissed.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children

import android.os.Bundle
import android.util.Patterns
import androidx.fragment.app.viewModels
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener
import com.lornevan.fmhprovider.activities.post_login.helpers.PostLoginFragmentDef
import com.lornevan.fmhprovider.databinding.ViewQueueOnDemandInvitePatientBinding
import com.lornevan.fmhprovider.utility.RetrofitErrorHandler
import com.lornevan.fmhprovider.utility.extensions.clearError
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.toTelephoneNumber
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * Invites a patient to the on-demand waiting room by text message or email. Built only through
 * newInstance, which also sets the shared listener.
 */
@AndroidEntryPoint
class InvitePatientFragment : Hilt_InvitePatientFragment() {

    companion object {
        /**
         * Being lateinit, this throws if an embedded instance is dismissed before newInstance has
         * ever run. Each later newInstance replaces it for all instances.
         */
        private lateinit var listener: PostLoginListener

        fun newInstance(listener: PostLoginListener): InvitePatientFragment {
            this.listener = listener
            return InvitePatientFragment()
        }
    }

    /**
     * Created on first access and then kept for as long as the fragment object lives, not only
     * while its view does.
     */
    override val binding by lazy { ViewQueueOnDemandInvitePatientBinding.inflate(layoutInflater) }

    private val viewModel: InvitePatientViewModel by viewModels()

    /**
     * Setup is done here because it needs binding, showsDialog and viewLifecycleOwner to be ready.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // As a dialog it uses its own toolbar with a close icon. When embedded, it hides that
        // toolbar and titles the activity action bar instead.
        if (showsDialog) {
            binding.toolbar.toolbar.run {
                title = getString(R.string.invite_patient_title)
                setNavigationIcon(R.drawable.x)
                setNavigationOnClickListener { dismiss() }
            }
        } else {
            binding.toolbar.toolbar.hide()
            updateActionBar(getString(R.string.invite_patient_title))
        }

        binding.textMessageButton.setOnClickListener { viewModel.changeContactType(InvitePatientViewModel.InviteType.SEND_TEXT) }
        binding.emailButton.setOnClickListener { viewModel.changeContactType(InvitePatientViewModel.InviteType.SEND_EMAIL) }
        binding.etPhoneNumber.clearError(binding.tilPhoneNumber)
        binding.etEmailAddress.clearError(binding.tilEmailAddress)
        binding.btnSend.setOnClickListener { sendInvite() }

        // Runs on each contactType change and keeps the two toggles opposite, with only the
        // matching input visible.
        viewModel.contactType.observe(viewLifecycleOwner) { type ->
            val byText = type == InvitePatientViewModel.InviteType.SEND_TEXT
            binding.textMessageButton.isChecked = byText
            binding.emailButton.isChecked = !byText
            if (byText) {
                binding.tilPhoneNumber.show()
                binding.tilEmailAddress.hide()
            } else {
                binding.tilPhoneNumber.hide()
                binding.tilEmailAddress.show()
            }
        }
        // The failure prompt's callback does nothing, so the form keeps its input for another try.
        viewModel.sendInviteLiveData.observe(viewLifecycleOwner) { request ->
            if (request.isSuccessful) {
                dismiss()
            } else {
                RetrofitErrorHandler.INSTANCE.handleErrorWithGenericPrompt(requireActivity()) {}
            }
        }
    }

    private fun sendInvite() {
        // With no type set yet, the text-message branch is used.
        val type = viewModel.contactType.value ?: InvitePatientViewModel.InviteType.SEND_TEXT
        if (type == InvitePatientViewModel.InviteType.SEND_TEXT) {
            // The typed text is sent as it is; toTelephoneNumber only decides whether it is
            // acceptable.
            val phone = binding.etPhoneNumber.text?.toString().orEmpty()
            if (phone.toTelephoneNumber() == null) {
                binding.tilPhoneNumber.error = getString(R.string.must_enter_valid_phone)
            } else {
                viewModel.sendInvite(type, phone)
            }
        } else {
            val email = binding.etEmailAddress.text?.toString().orEmpty().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.tilEmailAddress.error = getString(R.string.must_enter_valid_email)
            } else {
                viewModel.sendInvite(type, email)
            }
        }
    }

    /**
     * The close icon and a successful send both end up here.
     */
    override fun dismiss() {
        if (showsDialog) {
            super.dismiss()
        } else {
            // When embedded there is no dialog to close, so the listener switches back to the
            // "OnDemand" fragment.
            listener.displaySupportedFragment(PostLoginFragmentDef.ON_DEMAND_QUEUE)
        }
    }
}
