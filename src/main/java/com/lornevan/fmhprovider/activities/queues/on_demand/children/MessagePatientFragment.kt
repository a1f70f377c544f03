/*
 * Lets a provider write a short notification to the patient of a waiting-room visit, shown either
 * as a dialog or embedded in the host screen. The visit comes from the fragment arguments in
 * onCreate, and onActivityCreated sets up the toolbar or action bar. setupBindings then wires the
 * counter, the send button and the keyboard. Sending rejects a blank message; otherwise it hands
 * the text and the visit's virtualConsultationId to MessagePatientViewModel and dismisses. dismiss
 * closes the dialog or, when embedded, asks the shared listener to show the on-demand queue.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener
import com.lornevan.fmhprovider.activities.post_login.helpers.PostLoginFragmentDef
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem
import com.lornevan.fmhprovider.data.models.shared.PatientDisplay
import com.lornevan.fmhprovider.databinding.ViewQueueOnDemandMessagePatientBinding
import com.lornevan.fmhprovider.utility.Util
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.modelArgument
import com.lornevan.fmhprovider.utility.extensions.modelArguments
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessagePatientFragment : Hilt_MessagePatientFragment() {

    companion object {
        /**
         * Kept in the companion, so every instance shares it and the most recent newInstance call,
         * or the host that attached one last, wins. Reading it before either throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var listener: PostLoginListener

        fun newInstance(waitingRoomItem: WaitingRoomItem, listener: PostLoginListener): MessagePatientFragment {
            this.listener = listener
            // The visit is kept in the arguments, so a fragment that the system re-creates, as
            // after a rotation, shows it again.
            return MessagePatientFragment().apply { arguments = modelArguments("waitingRoomItem", waitingRoomItem) }
        }
    }

    private lateinit var waitingRoomItem: WaitingRoomItem

    override fun onAttach(context: Context) {
        // A host that implements PostLoginListener replaces the listener that newInstance set.
        super.onAttach(context)
        (context as? PostLoginListener)?.let { listener = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupBindings and sendMessage, which read this lateinit visit.
        waitingRoomItem = modelArgument("waitingRoomItem")
    }

    /**
     * Lazy, so the view is inflated the first time binding is used.
     */
    override val binding by lazy { ViewQueueOnDemandMessagePatientBinding.inflate(layoutInflater) }

    // ============================================================================================
    // ===================================== PROPERTIES & INIT ====================================
    // ============================================================================================

    private val viewModel: MessagePatientViewModel by viewModels()

    // ============================================================================================
    // ====================================== LIFE CYCLE =============================================
    // ============================================================================================

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When shown as a dialog, the fragment gets its own toolbar with a close icon. When
        // embedded, that toolbar is hidden and the host's action bar shows the title instead.
        if (showsDialog) {
            binding.toolbar.toolbar.run {
                title = getString(R.string.message_patient)
                setNavigationIcon(R.drawable.x)
                setNavigationOnClickListener { dismiss() }
            }
        } else {
            binding.toolbar.toolbar.hide()
            updateActionBar(getString(R.string.message_patient))
        }

        setupBindings()
    }

    // ============================================================================================
    // ====================================== UI METHODS ==========================================
    // ============================================================================================

    private fun sendMessage() {
        binding.etPatientMessage.text?.toString().let { message ->
            if (message.isNullOrBlank()) {
                AlertDialog.Builder(requireContext())
                    .setTitle(this.getString(R.string.error))
                    .setMessage(this.getString(R.string.patient_message_empty_error))
                    .setPositiveButton("Okay", DismissDialogListener)
                    .show()
            } else {
                viewModel.sendMessage(binding.etPatientMessage.text?.toString() ?: "", waitingRoomItem.virtualConsultationId)
                // dismiss runs right after the send is launched and does not wait for the
                // repository call to finish.
                dismiss()
            }
        }
    }

    private fun setupBindings() {
        setupMessageBox()
        binding.tvSendTo.text = SpannableStringBuilder().apply {
            append(getString(R.string.send_a_notification_to))
            // The span covers only the appended text, so only the patient's name is bold, not the
            // leading label.
            append(" ${waitingRoomItem.patient.getDisplayString(PatientDisplay.LAST_FIRST_PREFERRED)}", StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Shows the full 150 before anything is typed.
        binding.tvCharactersRemaining.text = getString(R.string.characters_remaining, 150.toString())
        binding.btnSend.setOnClickListener { sendMessage() }
        // The cast throws if the fragment has no activity at this point.
        Util.showKeyboard(activity as Activity)
        binding.etPatientMessage.requestFocus()
    }

    private fun setupMessageBox() {
        binding.etPatientMessage.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts down from 150 by the current length; for example, 12 typed characters
                // show 138. The value is not clamped, so it goes negative if the text grows past
                // 150.
                binding.tvCharactersRemaining.text = getString(R.string.characters_remaining, (150 - (s?.length ?: 0)).toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    // ============================================================================================
    // ====================================== HELPERS =============================================
    // ============================================================================================

    override fun dismiss() {
        if (showsDialog) {
            super.dismiss()
        } else {
            // An embedded fragment has no dialog to close, so leaving means asking the listener to
            // swap in the on-demand queue.
            listener.displaySupportedFragment(PostLoginFragmentDef.ON_DEMAND_QUEUE)
        }
    }

    /**
     * A stateless singleton, so one instance serves every error alert; it only closes the alert
     * that was clicked.
     */
    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, p1: Int) {
            dialog?.dismiss()
        }
    }
}
