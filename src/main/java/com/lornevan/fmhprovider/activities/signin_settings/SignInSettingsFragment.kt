/*
 * Manages the screen where a signed-in user creates, changes or removes a passcode. Button clicks
 * open a PIN dialog or a removal confirmation, and results return as one-shot events from the
 * activity-scoped PostLoginViewModel. A preference flow copies pinIsSetup and deviceId into the
 * view model and redraws the buttons. The changingPin flag is set before the PIN dialog opens and
 * read when the registration event arrives, which picks the confirmation message.
 */
package com.lornevan.fmhprovider.activities.signin_settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener
import com.lornevan.fmhprovider.activities.post_login.PostLoginViewModel
import com.lornevan.fmhprovider.activities.signin_settings.pin.PINFragment
import com.lornevan.fmhprovider.databinding.ViewSignInSettingsBinding
import com.lornevan.fmhprovider.utility.EventObserver
import com.lornevan.fmhprovider.utility.RetrofitErrorHandler
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignInSettingsFragment :
    Hilt_SignInSettingsFragment(),
    View.OnClickListener {

    /**
     * Scoped to the activity, so its state and events are shared with other fragments of the same
     * activity.
     */
    private val postLoginVM: PostLoginViewModel by activityViewModels()

    private var fragmentListener: PostLoginListener? = null

    /**
     * Records whether the last PIN dialog was opened to change an existing passcode; reset after a
     * successful change is reported.
     */
    private var changingPin = false

    override val binding: ViewSignInSettingsBinding by lazy {
        ViewSignInSettingsBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is PostLoginListener) {
            fragmentListener = parentFragment as PostLoginListener
        }
        // The listener ends up taken from the host context, and attaching fails with
        // ClassCastException when that context does not implement PostLoginListener.
        fragmentListener = context as? PostLoginListener?: throw ClassCastException(
            (parentFragment ?: context).toString() + " must implement PostLoginChildFragmentListener"
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateActionBar(getString(R.string.sign_in_settings))

        setObservers()
        binding.btnCreatePasscode.setOnClickListener(this)
        binding.btnChangePasscode.setOnClickListener(this)
        binding.btnRemovePasscode.setOnClickListener(this)

        // Draws the buttons from the view model's cached state at once; the preference observer
        // redraws them when stored values arrive.
        if(postLoginVM.pinIsSetup){
            setupUIForHasPIN()
        }else{
            setupUIForNoPIN()
        }
    }

    override fun onClick(view: View) {

        // Matches the clicked view against the binding's buttons by identity, and any other view
        // is ignored.
        when(view) {
            binding.btnCreatePasscode -> {
                startCreatePIN(changingPin = false)
            }
            binding.btnChangePasscode -> {
                startCreatePIN(changingPin = true)
            }
            binding.btnRemovePasscode -> {
                startRemovePIN()
            }
        }


    }

    private fun startRemovePIN(){

        // With a blank device id the click is ignored and no dialog appears.
        if(postLoginVM.deviceId.isNotBlank()){



            AlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.remove_passcode))
                .setPositiveButton(getString(R.string.ok)) { dialog, _ ->

                    binding.progressBar.show()
                    // The progress bar shown just before this stays visible until the
                    // removePINLiveData observer hides it, on success or failure.
                    postLoginVM.clearPINData()
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .show()

        }
    }

    private fun startCreatePIN(changingPin: Boolean){

        this.changingPin = changingPin
        // Shown through the child fragment manager under a fixed tag, so the dialog belongs to
        // this fragment.
        PINFragment.newInstance(isLogin = false, isChanging = changingPin, deviceId = postLoginVM.deviceId).show(
            childFragmentManager,
            "pin_fragment_dialog"
        )
    }

    private fun setObservers() {


        // If the preference store or its flow is null, no observer is added and the buttons keep
        // the state set from the view model.
        BaseApplication.preferenceStore?.userPreferencesFlow?.asLiveData()
            ?.observe(viewLifecycleOwner) { preferences ->
            postLoginVM.pinIsSetup = preferences.isPinSetup
            postLoginVM.deviceId = preferences.deviceId
            if (preferences.isPinSetup) setupUIForHasPIN() else setupUIForNoPIN()
        }

        // These observers end with the fragment's view, so a screen opened again adds no second one.
        postLoginVM.registerDeviceLiveData.observe(viewLifecycleOwner, EventObserver { success ->

            if(success) {
                setupUIForHasPIN()

                // Example: Change Passcode sets changingPin to true, so a successful registration
                // shows passcode_changed and clears the flag, while Create Passcode leads to
                // passcode_active.
                val message = if(!changingPin){
                    getString(R.string.passcode_active)
                } else {
                    changingPin = false
                    getString(R.string.passcode_changed)
                }

                showDialog(message)

            } else {
                // A failed registration restores the no-passcode buttons and asks the user to try
                // again.
                setupUIForNoPIN()
                val message = getString(R.string.error_try_again)
                showDialog(message)
            }
        })


        postLoginVM.removePINLiveData.observe(viewLifecycleOwner, EventObserver { request ->

            binding.progressBar.hide()

            if(request.isSuccessful){
                setupUIForNoPIN()
            } else {
                // A failed removal leaves the passcode buttons as they were and shows a generic
                // error prompt with an empty callback.
                RetrofitErrorHandler.INSTANCE.handleErrorWithGenericPrompt(
                    requireActivity()
                ) {}
            }

        })


    }

    private fun showDialog(message: String) {

        AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), null)
            .show()

    }

    private fun setupUIForHasPIN(){
        binding.btnCreatePasscode.hide()
        binding.btnChangePasscode.show()
        binding.btnRemovePasscode.show()
    }

    private fun setupUIForNoPIN(){
        binding.btnCreatePasscode.show()
        binding.btnChangePasscode.hide()
        binding.btnRemovePasscode.hide()

    }

}
