/*
 * Drives the header of the on-demand waiting room: a summary line of queue figures, an
 * availability toggle, an invite-patient button and a spinner of queue view options. Org and
 * child-org choices come from the activity-scoped PostLoginViewModel. They are forwarded to an
 * OnDemandViewModel shared with the parent fragment. That view model's queue LiveData then fills
 * the summary text and the spinner. Spinner picks flow back to it as the selected view option id.
 * onAttach must resolve the listener before the invite button is used.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.post_login.PostLoginListener
import com.lornevan.fmhprovider.activities.post_login.helpers.PostLoginFragmentDef
import com.lornevan.fmhprovider.activities.post_login.PostLoginViewModel
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomQueue
import com.lornevan.fmhprovider.databinding.ViewQueueOnDemandHeaderBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnDemandHeaderFragment : Hilt_OnDemandHeaderFragment() {
    /**
     * Assigned in onAttach; reading it earlier throws because it is lateinit.
     */
    private lateinit var listener: PostLoginListener
    override val binding: ViewQueueOnDemandHeaderBinding by lazy {
        ViewQueueOnDemandHeaderBinding.inflate(layoutInflater, null, false)
    }
    /**
     * Owned by the parent fragment, so this header shares the instance with other children of the
     * same parent.
     */
    private val onDemandViewModel by viewModels<OnDemandViewModel>(ownerProducer = { requireParentFragment() })
    private val postLoginViewModel by activityViewModels<PostLoginViewModel>()

    /**
     * Holds the option list last pushed into the spinner. Each queue update is compared against
     * it, and it is reset on org changes so the next update always rebuilds the spinner.
     */
    private var availableViewOptions = listOf<WaitingRoomQueue.ViewOption>()

    /**
     * Joins the parts whose conditions hold with " | ". For example, 3 active visits, 0 spots left
     * and a 10-minute wait give the count and wait texts but no spots text. A null queue gives "".
     */
    private fun queueDetailsText(
        queue: WaitingRoomQueue?
    ): String {
        queue ?: return ""

        return listOfNotNull(
            if (queue.activeVisitsCount > 0) {
                getString(R.string.on_demand_queue_count, queue.activeVisitsCount.toString())
            } else {
                null
            },
            if (queue.queuePositionsRemaining > 0) {
                getString(R.string.on_demand_spots_remaining, queue.queuePositionsRemaining.toString())
            } else {
                null
            },
            if (queue.estimatedWaitMinutes >= 0) {
                getString(R.string.on_demand_estimated_wait, queue.estimatedWaitMinutes.toString())
            } else {
                null
            }
        ).joinToString(" | ")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Emptying the list makes the next queue update repopulate the spinner even if the new
        // options equal the old ones.
        postLoginViewModel.selectedOrgIdLiveData.observe(viewLifecycleOwner) { orgId ->
            availableViewOptions = listOf()
            onDemandViewModel.updateSelectedOrgId(orgId)
        }

        postLoginViewModel.selectedChildOrgIdLiveData.observe(viewLifecycleOwner) { childOrgId ->
            availableViewOptions = listOf()
            onDemandViewModel.updateSelectedChildOrgId(childOrgId)
        }

        binding.invitePatientButton.setOnClickListener {
            listener.displaySupportedFragment(PostLoginFragmentDef.INVITE_PATIENT)
        }

        binding.activeRadio.setOnClickListener {
            onDemandViewModel.setAvailability(true)
        }

        binding.activeRadio.isChecked = true
        binding.inactiveRadio.setOnClickListener {
            onDemandViewModel.setAvailability(false)
        }

        onDemandViewModel.onDemandWaitingRoomQueue.observe(viewLifecycleOwner) { queue ->
            timber.log.Timber.d("Updating On Demand Queue Header Details")

            val queueDetailsText = queueDetailsText(queue)

            // A blank result, such as a null queue or all three figures filtered out, hides the
            // row.
            binding.queueDetails.visibility = if (queueDetailsText.isNotBlank()) View.VISIBLE else View.GONE
            binding.queueDetails.text = queueDetailsText

            val updatedOptions = queue?.queueViewOptions ?: listOf()

            // If the options are unchanged, the spinner and its current selection are left alone.
            if (updatedOptions != availableViewOptions) {
                timber.log.Timber.d("View Options:\n %s", updatedOptions)
                availableViewOptions = updatedOptions

                binding.spinnerViewOptions.visibility = if (availableViewOptions.isNotEmpty()) View.VISIBLE else View.GONE
                binding.spinnerViewOptions.setItems(items = updatedOptions.map { it.displayValue })

                val selectedViewOptionId = onDemandViewModel.selectedViewOptionId
                val defaultOptionIndex = updatedOptions.indexOfFirst {
                    it.id == selectedViewOptionId
                }

                // Restores the stored option if it is still present, otherwise falls back to the
                // first item. For options a, b, c: stored b selects index 1, stored z selects
                // index 0, and an empty list makes no selection call.
                if (defaultOptionIndex >= 0) {
                    binding.spinnerViewOptions.setSelection(defaultOptionIndex)
                } else if (updatedOptions.isNotEmpty()) {
                    binding.spinnerViewOptions.setSelection(0)
                }
            }
        }

        binding.spinnerViewOptions.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                pos: Int,
                id: Long
            ) {
                // Positions outside the current list are ignored instead of indexing out of
                // bounds.
                if (pos < availableViewOptions.size) {
                    val optionId = availableViewOptions[pos].id
                    onDemandViewModel.updateSelectedViewId(optionId)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment is preferred over the host context; if neither implements
        // PostLoginListener, attaching fails with ClassCastException.
        listener = when {
            parentFragment is PostLoginListener -> parentFragment as PostLoginListener
            context is PostLoginListener -> context
            else -> throw ClassCastException("$context or $parentFragment must implement PostLoginActivityListener")
        }

    }
}
