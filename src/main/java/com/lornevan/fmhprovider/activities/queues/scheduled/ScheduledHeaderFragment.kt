/*
 * Drives the scheduled queue's provider and date filters through a ScheduledViewModel shared with
 * the parent fragment, writing choices into it and mirroring its LiveData back onto the header
 * views. The selected-provider observer enables or disables both controls, and each emitted date
 * rebuilds the date dialog so it opens on the current selection. Tapping the provider opens a
 * search dialog. On tablets that dialog is a child of this fragment and pauses queue refreshing
 * until it is destroyed; elsewhere it goes to the PostLoginListener captured in onAttach.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.custom.BaseSearchDialogFragment
import com.lornevan.fmhprovider.activities.custom.allowFuture
import com.lornevan.fmhprovider.activities.custom.allowPast
import com.lornevan.fmhprovider.activities.custom.createDatePickerDialog
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener
import com.lornevan.fmhprovider.databinding.ViewQueueScheduledHeaderBinding
import com.lornevan.fmhprovider.utility.extensions.dayMonthYearString
import com.lornevan.fmhprovider.utility.extensions.isTablet
import com.lornevan.fmhprovider.utility.extensions.timeZoneLongName
import com.lornevan.fmhprovider.utility.extensions.timeZoneShortName
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@AndroidEntryPoint
class ScheduledHeaderFragment: Hilt_ScheduledHeaderFragment() {

    /**
     * Must be initialized before use. Should be initialized in [setupDatePickerDialog]
     */
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Assigned in onAttach, which throws if the host context does not implement PostLoginListener,
     * so it is set before any click can reach openProviderSearch.
     */
    private lateinit var fragmentListener: PostLoginListener
    override val binding by lazy { ViewQueueScheduledHeaderBinding.inflate(layoutInflater, null, false) }

    /**
     * Scoped to the parent fragment, so this header and the queue it filters read and write the
     * same instance.
     */
    private val scheduledQueueViewModel by viewModels<ScheduledViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Forwards the picker's year, month and day unchanged, so setDate receives DatePickerDialog's
     * zero-based month.
     */
    private val setDateListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        scheduledQueueViewModel.setDate(year, month, dayOfMonth)
    }

    private fun openProviderSearch() {
        val searchController = object : BaseSearchDialogFragment.LiveDataSearchController {
            // Maps each provider to an (id, fullName) pair sorted by name, for example Zed and Amy
            // become Amy then Zed, and always wraps the list in a success result.
            override val itemsLiveData: LiveData<Result<List<Pair<String?, String>>>> =
                Transformations.map(scheduledQueueViewModel.associatedProviders) { list ->
                    val items = list.map { Pair(it.id, it.fullName) }
                        .sortedWith { o1, o2 -> compareValues(o1.second, o2.second) }
                    Result.success(items)
                }
            override fun onItemSelected(comparisonString: String) {
                scheduledQueueViewModel.setProvider(comparisonString)
            }
            override val title: String = getString(R.string.choose_a_provider)
            // Read once when the controller is built, so it holds the provider selected at the
            // moment the dialog opens.
            override val selectedItemId =
                scheduledQueueViewModel.selectedProviderLiveData.value?.id
        }
        val searchDialog = BaseSearchDialogFragment(searchController)
        // On tablets the queue stops refreshing while the dialog is open, and closing it, with or
        // without a choice, restarts it.
        if(isTablet()) {
            searchDialog.show(childFragmentManager, null)
            scheduledQueueViewModel.stopRefreshingQueue()
            searchDialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = scheduledQueueViewModel.startRefreshingQueue()
            })
        } else {
            // Off tablets the listener presents the dialog and queue refreshing is not paused.
            fragmentListener.showOnTop(searchDialog)
        }
    }

    private fun setupDatePicker() {
        binding.tvDate.setOnClickListener {
            datePickerDialog.show()
        }
        // The tvDate click handler relies on this observer having emitted once, because that first
        // emission is what assigns datePickerDialog.
        scheduledQueueViewModel.selectedDateLiveData.observe(viewLifecycleOwner) { newDate ->
            setupDatePickerDialog(newDate)
            binding.tvDate.text = newDate.time.dayMonthYearString()
        }
    }
    /**
     * A new dialog is built on every date change rather than updating the old one, so the next
     * open starts on the latest selection with the same range limits.
     */
    private fun setupDatePickerDialog(initialDate: Calendar? = null) {
        datePickerDialog = requireContext().createDatePickerDialog(setDateListener, initialDate)
            .apply {
                allowPast(false)
                allowFuture(month = 1)
            }
    }

    private fun setupProviderSearch() {
        binding.tvProvider.setOnClickListener {
            openProviderSearch()
        }
        scheduledQueueViewModel.selectedProviderLiveData.observe(viewLifecycleOwner) { provider ->
            if(provider == null) {
                binding.tvProvider.isEnabled = false
                binding.tvProvider.setText(R.string.warning_no_associated_providers)
                binding.tvProvider.setCompoundDrawables(null, null, null, null)
                binding.tvDate.isEnabled = false
            } else {
                binding.tvProvider.isEnabled = true
                binding.tvProvider.text = provider.fullName
                // Restores the trailing search icon in the relative end position that the null
                // branch removed.
                binding.tvProvider.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_search, 0
                )
                binding.tvDate.isEnabled = true
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both setups observe with viewLifecycleOwner, so they must run after the view exists, as
        // they do here.
        setupProviderSearch()
        setupDatePicker()
        // Labels times as being in the device's default zone, giving both its long and short
        // names.
        binding.tvTimezone.text =
            requireActivity().getString(R.string.timezone_note,
                Date().timeZoneLongName(TimeZone.getDefault()),
                Date().timeZoneShortName(TimeZone.getDefault())
                )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is PostLoginListener) {
            fragmentListener = context
        } else {
            throw ClassCastException("$context must implement PostLoginActivityListener")
        }
    }
}
