/*
 * Shows a read-only summary of a video visit, filling one inflated layout from whichever of two
 * activity-scoped LiveData streams in VideoSessionViewModel delivers a successful
 * RepositoryRequest. The consultation stream fills the reason, phone, phone type, additional
 * notes, email and pharmacy. The appointment stream hides the reason, phone type and notes, and
 * fills only the phone and pharmacy. onCreateView returns the lazily built binding root, and
 * onActivityCreated then registers both observers against the view lifecycle. Both observers write
 * to the same views, so views passed to hide() are not reset by either observer, except the notes
 * views, whose visibility the consultation observer sets both ways.
 */
package com.lornevan.fmhprovider.activities.mibevo.children

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.lornevan.fmhprovider.activities.mibevo.shared.VideoSessionViewModel
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.data.models.telemed.VirtualConsultationRequest
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.databinding.FragmentVideovisitSummaryBinding
import com.lornevan.fmhprovider.utility.extensions.hide

class VideoSessionSummaryFragment : Fragment() {

    /**
     * Inflated on first access with the fragment's own layoutInflater and no parent; the same
     * instance and root serve every onCreateView call and every observer update.
     */
    private val binding: FragmentVideovisitSummaryBinding by lazy {
        FragmentVideovisitSummaryBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so this fragment reads the same instance and LiveData values as
     * other fragments of that activity.
     */
    private val videoSessionVM : VideoSessionViewModel by activityViewModels()

    //----------------------------------------------------------------------------------------
    // setObservers
    //----------------------------------------------------------------------------------------
    private fun setObservers() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; LiveData
        // delivers its latest value to a newly registered observer.
        videoSessionVM.consultationLiveData.observe(viewLifecycleOwner, Observer {
            val apiRequest = it as RepositoryRequest

            // A failed request leaves every view exactly as it was.
            if (!apiRequest.isSuccessful)
                return@Observer

            // The cast expects this stream to carry only VirtualConsultationRequest payloads; any
            // other type throws ClassCastException.
            val request = apiRequest.responseCache as VirtualConsultationRequest

            binding.tvReason.text = request.reasonForVisit.name

            request.patient.preferredContactNumber?.let { preferredPhoneNumber ->

                binding.tvPreferredPhone.text = preferredPhoneNumber.toString()

                // The phone type shows only for an external user whose type is non-blank; an
                // internal user with a type set still has both the label and the value hidden.
                if (request.patient.isExternalUser && !request.patient.preferredContactType.isNullOrBlank())
                    binding.tvPhoneType.text = request.patient.preferredContactType
                else {
                    binding.phoneTypeLabel.hide()
                    binding.tvPhoneType.hide()
                }

            } ?: run {
                // hide views if no preferred phone is set
                binding.preferredPhoneLabel.hide()
                binding.tvPreferredPhone.hide()
                binding.phoneTypeLabel.hide()
                binding.tvPhoneType.hide()
            }

            /**
             * additional information
             */
            val additionalInformation = request.additionalInformation ?: ""
            // Null is turned into an empty string first, so null, empty and whitespace-only text
            // all give GONE, while any visible character gives VISIBLE and undoes an earlier hide.
            binding.lblAdditionalInfo.visibility = if (additionalInformation.isNotBlank()) View.VISIBLE else View.GONE
            binding.tvAdditionalInformation.visibility = if (additionalInformation.isNotBlank()) View.VISIBLE else View.GONE
            binding.tvAdditionalInformation.text = additionalInformation

            /**
             * patient email address if set
             */
            val emailAddress = request.patient.getDisplayString(7)
            // Same rule as the notes: a blank display string hides both the email label and its
            // value.
            binding.lblEmail.visibility = if (emailAddress.isNotBlank()) View.VISIBLE else View.GONE
            binding.tvEmail.visibility = if (emailAddress.isNotBlank()) View.VISIBLE else View.GONE
            binding.tvEmail.text =  emailAddress


            /**
             * preferred pharmacy
             */
            request.patient.preferredPharmacy?.let { pharmacy ->
                binding.tvPreferredPharmacyName.text        = pharmacy.name
                binding.tvPreferredPharmacyAddress.text     = pharmacy.contactInformation
            }?: run {
                binding.preferredPharmacyLabel.hide()
                binding.tvPreferredPharmacyName.hide()
                binding.tvPreferredPharmacyAddress.hide()
            }
        })

        videoSessionVM.virtualAppointmentLiveData.observe(viewLifecycleOwner, Observer {
            val apiRequest = it as RepositoryRequest

            if (!apiRequest.isSuccessful)
                return@Observer

            val appointment = apiRequest.responseCache as VirtualAppointment

            // Reason, phone type and notes are hidden outright for appointments, even if a
            // consultation delivery filled them earlier.
            binding.reasonLabel.hide()
            binding.tvReason.hide()

            binding.phoneTypeLabel.hide()
            binding.tvPhoneType.hide()


            binding.tvAdditionalInformation.hide()
            binding.lblAdditionalInfo.hide()

            appointment.patient.preferredContactNumber?.let { phoneNumber ->
                binding.tvPreferredPhone.text   = phoneNumber.toString()
            } ?: run {
                binding.tvPreferredPhone.hide()
                binding.preferredPhoneLabel.hide()
            }


            /**
             * preferred pharmacy
             */
            appointment.patient.preferredPharmacy?.let { pharmacy ->
                binding.tvPreferredPharmacyName.text        = pharmacy.name
                binding.tvPreferredPharmacyAddress.text     = pharmacy.contactInformation
            }?:run {
                binding.preferredPharmacyLabel.hide()
                binding.tvPreferredPharmacyName.hide()
                binding.tvPreferredPharmacyAddress.hide()
            }

        } )
    }

    // ----------------------------------------------------------------------------------------
    // OVERRIDES
    // ----------------------------------------------------------------------------------------
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so viewLifecycleOwner exists when the observers are registered.
        setObservers()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return binding.root
    }



}
