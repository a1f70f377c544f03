/*
 * Shows and edits a notification phone number and an on-demand-visits switch. On first creation it
 * observes the view model's settings and fills the form. Save validates the number, then observes
 * the LiveData returned by updateNotificationSettings, confirming with a toast or showing a
 * generic error prompt. A progress bar is shown while each request is outstanding.
 */
package com.lornevan.fmhprovider.activities.notification_settings

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener
import com.lornevan.fmhprovider.databinding.ViewNotificationSettingsBinding
import com.lornevan.fmhprovider.utility.RetrofitErrorHandler
import com.lornevan.fmhprovider.utility.Util
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.isTablet
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.toTelephoneNumber
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationSettingsFragment : Hilt_NotificationSettingsFragment() {
  /**
   * The listener lives in the companion object, so every instance shares it, and each newInstance
   * call replaces it.
   */
  companion object { fun newInstance(listener: PostLoginListener): NotificationSettingsFragment {
    NotificationSettingsFragment.listener = listener
    return NotificationSettingsFragment()
  }
    private var listener: PostLoginListener? = null
  }

  override val binding: ViewNotificationSettingsBinding by lazy { ViewNotificationSettingsBinding.inflate(layoutInflater, null, false) }
  private val notificationsVM: NotificationSettingsViewModel by viewModels()

  private fun subscribeToSettings() {
    val res = notificationsVM.notificationSettings
    // Progress is shown before observing and hidden on the first emission, whether it succeeds or
    // fails.
    toggleProgressBar(true)
    res.observe(viewLifecycleOwner, Observer { req ->
      toggleProgressBar(false)
      if (req.isSuccessful) {
        val res = req.responseCache
        with (binding) {
          // A missing phone number is shown as an empty field.
          inputPhoneNumber.setText((res.phoneNumber ?: "").toString())
          onDemandVisitsSwitch.isChecked = res.allowNotifications
        }
      } else {
        RetrofitErrorHandler.INSTANCE.handleErrorWithGenericPrompt(requireActivity()) { }
      }
    })
  }

  private fun toggleProgressBar(show: Boolean) {
    // bringToFront keeps the bar drawn above the form views.
    if (show) { binding.progressBar.show(); binding.progressBar.bringToFront() }
    else { binding.progressBar.hide() }
  }

  private fun updateSettings() {
    with (binding) {
      val phone = inputPhoneNumber.text.toString()
      val on = onDemandVisitsSwitch.isChecked

      toggleProgressBar(true)
      // Each save observes a newly returned LiveData, so every tap gets its own observer and
      // result.
      notificationsVM.updateNotificationSettings(phone, on).observe(viewLifecycleOwner, Observer { req ->
        toggleProgressBar(false)
        if (!req.isSuccessful) {
          RetrofitErrorHandler.INSTANCE.handleErrorWithGenericPrompt(requireActivity()) {}
        } else {
          Util.hideKeyboard(activity as Activity)
          Toast.makeText(context, R.string.notification_settings_saved, Toast.LENGTH_LONG).show()
        }
      })
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Settings are fetched only on first creation; a recreated fragment does not request them
    // again.
    if (savedInstanceState == null) { subscribeToSettings() }

    updateActionBar(getString(R.string.notification_settings_title))

    with (binding) {
      btnSave.setOnClickListener {
        // A blank number is accepted, so the user can save without one. Any other text must parse
        // as a telephone number; otherwise the field shows an error and nothing is sent.
        if (inputPhoneNumber.text.toString().toTelephoneNumber() != null || inputPhoneNumber.text.isNullOrBlank()) { updateSettings() }
        else { inputPhoneNumberLayout.error = getString(R.string.must_enter_valid_phone) }
      }

      inputPhoneNumber.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Any edit clears the validation error.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { inputPhoneNumberLayout.error = "" }
      })
    }

    // On phones, both controls are widened to the full constraint width, and requestLayout applies
    // the changed params.
    if (!isTablet()) {
      with(binding) {
        (inputPhoneNumberLayout.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 1f
        inputPhoneNumberLayout.requestLayout()

        (onDemandVisitsSwitch.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 1f
        onDemandVisitsSwitch.requestLayout()
      }
    }
  }
}
