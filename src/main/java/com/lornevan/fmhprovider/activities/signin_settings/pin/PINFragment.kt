/*
 * A non-cancelable dialog that either signs the user in with a stored PIN or sets a new or changed
 * PIN by having it typed twice. Its mode and device id come from the arguments bundle that
 * newInstance builds. Attempt state (retry count, first-entry PIN, verification phase, encrypted
 * PIN) lives in the activity-scoped PostLoginViewModel, which every branch reads and writes. OK
 * routes to the sign-in or setup path, and results come back through LiveData observers that
 * onActivityCreated registers.
 */
package com.lornevan.fmhprovider.activities.signin_settings.pin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.Constants
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.base.BaseDialogFragment
import com.lornevan.fmhprovider.activities.login.LoginActivity
import com.lornevan.fmhprovider.activities.login.LoginViewModel
import com.lornevan.fmhprovider.activities.post_login.PostLoginViewModel
import com.lornevan.fmhprovider.databinding.DialogPinBinding
import com.lornevan.fmhprovider.utility.EventObserver
import com.lornevan.fmhprovider.utility.RetrofitErrorHandler
import com.lornevan.fmhprovider.utility.Util
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show

class PINFragment : BaseDialogFragment(), View.OnClickListener {

    private val postLoginVM: PostLoginViewModel by activityViewModels()
    private val loginViewModel: LoginViewModel by activityViewModels()
    override val binding by lazy { DialogPinBinding.inflate(layoutInflater) }
    /**
     * These getters read the arguments on every access, and requireArguments throws if the
     * fragment was not built through newInstance; a missing deviceId becomes an empty string.
     */
    private val changingPIN get() = requireArguments().getBoolean("changingPIN")
    private val loggingIn get() = requireArguments().getBoolean("loggingIn")
    private val preferences get() = requireArguments().getString("preferences")
    private val deviceId get() = requireArguments().getString("deviceId").orEmpty()

    /**
     * The count is checked before it is incremented, so if it starts at 0 the failures step it to
     * 1, 2, 3 and 4, and the fifth wrong PIN (4 > 3) triggers the lockout.
     */
    private fun pinFailed() {
        if (postLoginVM.retryCount > maximumRetryTimes) {
            // Reset before clearing the data, so a later sign-in starts with a fresh count.
            postLoginVM.retryCount = 0
            dismiss()
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.limit_exceeded)
                .setMessage(R.string.limit_exceeded_message)
                .setCancelable(false)
                .setPositiveButton(R.string.sign_in) { di, _ -> di.dismiss() }
                .show()
            postLoginVM.clearPINData(loggingIn)
        } else {
            postLoginVM.retryCount = postLoginVM.retryCount + 1
        }
    }

    /**
     * Setup runs in two passes: the first stores the entry and switches to the verification phase,
     * and the second compares the re-entry against it.
     */
    private fun addOrChangePin() {
        if (!postLoginVM.verifyingPIN) {
            // The first pass does no background work, so the spinner that onClick showed is hidden
            // straight away.
            binding.progressBar.hide()

            if (binding.etPinHeader.text!!.length < 4) {
                binding.tilPinHeader.error = getString(R.string.at_least_4_long)
            } else {
                // The flag is set before the field is cleared, so the text watcher's
                // afterTextChanged skips its header reset and the re-enter prompt stays visible.
                postLoginVM.verifyingPIN = true
                postLoginVM.possiblePIN = binding.etPinHeader.text.toString()
                binding.etPinHeader.text!!.clear()
                binding.tvPinHeader.text = getString(R.string.reenter_mobile_passcode)
            }
        } else {
            val p1 = postLoginVM.possiblePIN
            val p2 = binding.etPinHeader.text.toString()
            if (p1.contentEquals(p2)) {
                Util.hideKeyboardFrom(requireContext(), binding.btnOk)
                binding.etPinHeader.text!!.clear()
                // Only a first-time setup registers the device; a change only re-stores the PIN.
                if (!changingPIN) postLoginVM.registerDevice()
                postLoginVM.encryptAndStorePIN(postLoginVM.possiblePIN, changingPIN)
                // The held plain PIN is wiped once it has been passed on for encryption.
                postLoginVM.possiblePIN = ""
            } else {
                binding.progressBar.hide()
                binding.etPinHeader.text!!.clear()
                binding.etPinHeader.requestFocus()
                binding.tvPinHeader.text = getString(R.string.passcode_no_match)
            }
            // Reset after the field is cleared on a mismatch, so the no-match message survives
            // that clear and the next OK starts over at the first entry.
            postLoginVM.verifyingPIN = false
        }
    }

    private fun getPinSetupDetails() {
        // Nothing is copied if the store or its flow is null, or if no PIN has been set up;
        // handleLoginAttempt later relies on encryptedJsonString copied here.
        BaseApplication.preferenceStore?.let { store ->
            store.userPreferencesFlow?.asLiveData()?.observe(viewLifecycleOwner, {
                if (it.isPinSetup) {
                    postLoginVM.apply {
                        userName = it.registeredName
                        encryptedJsonString = it.encryptedPIN
                        deviceId = it.deviceId
                        pinIsSetup = it.isPinSetup
                    }
                }
            })
        }
    }

    private fun handleLoginAttempt() {
        if (binding.etPinHeader.text!!.length < 4) {
            binding.tilPinHeader.error = getString(R.string.at_least_4_long)
            binding.progressBar.hide()
        } else {
            Util.hideKeyboardFrom(requireContext(), binding.btnOk)
            // The decrypted PIN arrives asynchronously through storedPINLiveData, not as a return
            // value.
            postLoginVM.getEncryptedPIN(postLoginVM.encryptedJsonString)

            // The observer is added only once, so repeated OK taps do not stack observers that
            // would each compare and count a failure.
            if (!postLoginVM.storedPINLiveData.hasObservers()) {
                postLoginVM.storedPINLiveData.observe(viewLifecycleOwner, { unencryptedPIN ->
                    if (unencryptedPIN == binding.etPinHeader.text.toString()) {
                        val loginIntent = Intent(BaseApplication.mInstance.applicationContext, LoginActivity::class.java)
                        loginIntent.putExtra(Constants.PREFS, preferences)
                        loginIntent.putExtra(Constants.PIN_LOGIN, true)
                        loginIntent.putExtra(Constants.DEVICE_ID, deviceId)
                        startActivity(loginIntent)
                        dismiss()
                        // The host activity is finished as well, so the PIN screen is not left on
                        // the back stack behind LoginActivity.
                        activity?.finish()
                    } else {
                        binding.tvPinHeader.text = getString(R.string.wrong_passcode)
                        binding.etPinHeader.text!!.clear()
                        pinFailed()
                        binding.progressBar.hide()
                    }
                })
            }
        }
    }

    private fun setupObservers() {
        postLoginVM.removePINLiveData.observe(viewLifecycleOwner, EventObserver { removal ->
            // Only a sign-in attempt ends in the lockout; a failed save clears data on its own.
            if (removal.isSuccessful && loggingIn) {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.limit_exceeded))
                    .setMessage(getString(R.string.limit_exceeded_message))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.sign_in)) { di, _ -> di.dismiss() }
                    .show()
            }
        })
        postLoginVM.savedPINLiveData.observe(viewLifecycleOwner, EventObserver {
            // True means the PIN was stored; false clears the partial PIN data and offers a retry
            // prompt whose callback closes this dialog.
            if (it) {
                dismiss()
            } else {
                postLoginVM.clearPINData()
                RetrofitErrorHandler.INSTANCE.handleErrorWithRetryPrompt(
                    requireActivity(),
                    R.string.mobile_passcode_setup_failed,
                    R.string.yes,
                    R.string.no,
                    { dismiss() })
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getPinSetupDetails()
        setupObservers()

        // Any edit clears the length error; afterTextChanged also fires on clear() and restores
        // the default header only in setup mode during the first pass.
        binding.etPinHeader.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.tilPinHeader.error = null
            }
            override fun afterTextChanged(pin: Editable) {
                if (!loggingIn && !postLoginVM.verifyingPIN) {
                    binding.tvPinHeader.text = getString(R.string.ok_or_done)
                }
            }
        })
        // Sign-in mode relabels the header, instructions and buttons in place of the setup texts.
        if (loggingIn) {
            binding.tvPinHeader.text = getString(R.string.log_in_pin_header)
            binding.tvPinInstructions.text = getString(R.string.log_in_pin_instructions)
            binding.tvPinInstructions.show()
            binding.btnOk.text = getString(R.string.sign_in)
            binding.btnCancel.text = getString(R.string.cancel)
        }

        // The keyboard opens with the dialog, since entry is the only action.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding.btnCancel.setOnClickListener(this)
        binding.btnOk.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view) {
            binding.btnCancel -> {
                Util.hideKeyboardFrom(requireContext(), binding.btnCancel)
                // Records for LoginViewModel that the user backed out of PIN entry.
                loginViewModel.pinDismissed = true
                dismiss()
            }
            binding.btnOk -> {
                binding.progressBar.show()
                if (loggingIn) handleLoginAttempt() else addOrChangePin()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With back press and outside taps disabled, only the two buttons or an outcome observer
        // close the dialog.
        isCancelable = false
    }

    companion object {
        private const val maximumRetryTimes = 3

        // Set as the fragment's arguments, so a restored dialog keeps its own mode and device
        fun newInstance(isLogin: Boolean, isChanging: Boolean, deviceId: String = "", prefs: String? = null): PINFragment {
            return PINFragment().apply {
                // Keys must match the ones the getters read above; prefs may be null and is
                // forwarded as-is to LoginActivity.
                arguments = bundleOf("loggingIn" to isLogin, "changingPIN" to isChanging, "deviceId" to deviceId, "preferences" to prefs)
            }
        }
    }
}
