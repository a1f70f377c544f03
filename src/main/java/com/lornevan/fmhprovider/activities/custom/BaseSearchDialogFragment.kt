/*
 * Shows a list of (optional id, label) pairs supplied by a controller, lets the user narrow it by
 * typed text, and reports the chosen row's id back to the controller before dismissing. Items
 * reach the fragment as a static list, plain strings turned into pairs, or LiveData results; for
 * LiveData, the list is built only after a successful result, and a failure shows an error alert
 * instead. Text edits are debounced and then passed through onSearchClicked, which rewrites
 * filteredItemPairs and pushes it into the adapter. In dialog mode the fragment uses its own
 * toolbar; when embedded, it uses the host's action bar.
 */
package com.lornevan.fmhprovider.activities.custom

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.base.BaseDialogFragment
import com.lornevan.fmhprovider.databinding.TextWithCheckMarkBinding
import com.lornevan.fmhprovider.databinding.ViewSearchBinding
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import timber.log.Timber
import listadapter.AreEqualPredicate
import listadapter.ListAdapterFactory
import listadapter.MultiTypeAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BaseSearchDialogFragment(val controller: PairSearchController)
    : BaseDialogFragment() {
    /**
     * Row factory handed to addViewType; it ignores viewType and inflates without attaching to
     * parent, as the list adapter expects.
     */
    private val textWithCheckMarkLayout =
        { parent: ViewGroup,
          viewType: Int ->
            TextWithCheckMarkBinding.inflate(layoutInflater, parent, false)
        }
    override val binding: ViewSearchBinding by lazy { ViewSearchBinding.inflate(layoutInflater) }
    /**
     * Snapshot of controller.itemPairs taken at construction; for a LiveData controller with no
     * successful value yet this is empty until the observer replaces it.
     */
    private var filteredItemPairs: List<Pair<String?, String>> = controller.itemPairs

    /**
     * The first element of each pair is an optional id and the second is the label that is both
     * shown and searched.
     */
    interface PairSearchController {
        val itemPairs: List<Pair<String?, String>>
        val title: String get() = ""
        val searchEnabled: Boolean get() = true
        /**
         * Null means no row is drawn as selected.
         */
        val selectedItemId: String? get() = null
        fun onItemSelected(itemId: String)
    }

    interface BasicSearchController: PairSearchController {
        val items: List<String>
        /**
         * Plain strings get a null id, so a row's id falls back to its label.
         */
        override val itemPairs: List<Pair<String?, String>> get() = items.map { null to it }
    }

    interface LiveDataSearchController: PairSearchController {
        val itemsLiveData: LiveData<Result<List<Pair<String?, String>>>>
        override val itemPairs: List<Pair<String?, String>>
            get() {
                val liveData = itemsLiveData.value
                // A value not yet emitted and a failed result both yield an empty list.
                if (liveData?.isSuccess == true)
                    return liveData.getOrNull()!!
                return listOf()
            }

        /**
         * Default does nothing; invoked when the error alert's OK button is pressed.
         */
        fun onErrorAcknowledged(error: Throwable?) {

        }
    }

    class ErrorAcknowledgeClickListener(private val lbsc: LiveDataSearchController,
                                        private val result: Result<List<Pair<String?, String>>>): DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            lbsc.onErrorAcknowledged(result.exceptionOrNull())
        }
    }

    /**
     * Reports the id first, then closes the fragment.
     */
    inner class ItemSelectClickListener(private val itemId: String): View.OnClickListener {
        override fun onClick(v: View) {
            controller.onItemSelected(itemId)
            dismiss()
        }
    }

    /**
     * Case-insensitive substring match on the label, keeping controller order: "yo" matches "New
     * York".
     */
    private fun filterList(it: String) {
        filteredItemPairs = controller.itemPairs
            .filter { item ->
                item.second.contains(it, ignoreCase = true)
            }
    }

    /**
     * Trims, then keeps only letters and digits, so " a-b " becomes "ab" before matching.
     */
    private fun onSearchClicked() {
        val querySequence = binding!!
            .etSearch
            .text
            .toString()
            .trim { it <= ' ' }
            .filter { it.isLetterOrDigit() }

        // An empty query restores the full list, sorted by label.
        if (querySequence.isNotEmpty())
            querySequence.apply { filterList(this) }
        else
            clearFilter()

        // Only a MultiTypeAdapter gets the new list; with no adapter or another type the display
        // stays as it was.
        binding!!.rvItems.adapter?.let {
            if (it is MultiTypeAdapter<*>)
                (it as MultiTypeAdapter<Pair<String?, String>>).setItems(filteredItemPairs,
                    AreEqualPredicate.INSTANCE)
        }

    }

    private fun clearFilter() {
        filteredItemPairs = controller.itemPairs.sortedBy { it.second }
    }

    private fun setupList() {
        // Builds the adapter from a mutable copy of filteredItemPairs; the predicate skips any
        // pair whose label is empty.
        ListAdapterFactory.createAdapter(binding!!.rvItems, filteredItemPairs.toMutableList())
                .addViewType(textWithCheckMarkLayout,
                        { item, o ->
                            item.second.isNotEmpty()
                        },
                        { binding, item -> with(binding as TextWithCheckMarkBinding) {
                            tvItem.text = item.second
                            val id = item.first ?: item.second
                            // A row is marked selected only when the controller has a selected id
                            // and it equals the row's id or label fallback.
                            root.isSelected = controller.selectedItemId != null && id == controller.selectedItemId
                            root.setOnClickListener(ItemSelectClickListener(this@BaseSearchDialogFragment, id))
                        } })
    }

    private fun setupSearch() {
        val txtSearch = binding!!.etSearch
        txtSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Debounce: each edit that changes the text cancels the pending search. The search
                // runs 500 ms after the last change, and only if the text still matches. Typing
                // "ab" quickly searches "ab" once.
                private val DELAY = 500L
                var lastInput: String = ""
                // Ends with the view, so a pending search does not outlive the dialog.
                val uiScope = viewLifecycleOwner.lifecycleScope
                var debounceJob: Job? = null

                // A null Editable is ignored, and text equal to the last seen input starts no new
                // search.
                override fun afterTextChanged(s: Editable?) {
                    s?.apply {
                        val now = toString()
                        if (lastInput != now) {
                            debounceJob?.cancel()
                            lastInput = now
                            debounceJob = uiScope.launch {
                                delay(DELAY)
                                if (lastInput == now)
                                    onSearchClicked()
                            }
                        }
                    }
                }
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With search disabled, the field is hidden and no watcher is attached, so the list is
        // never filtered.
        if (controller.searchEnabled)
            setupSearch()
        else
            binding.etSearch.hide()

        // The field stays disabled with the progress bar shown until the first successful result,
        // so no filter runs against an empty list.
        if (controller is LiveDataSearchController) {
            binding.progressBar.show()
            binding.etSearch.isEnabled = false
            (controller as LiveDataSearchController)
                .itemsLiveData
                .observe(this, Observer { result ->
                    if (result.isSuccess) {
                        binding.progressBar.hide()
                        binding.etSearch.isEnabled = true
                        // Each success re-reads itemPairs and rebuilds the adapter, dropping any
                        // earlier filter.
                        filteredItemPairs = controller.itemPairs
                        setupList()
                    } else {
                        Timber.d(result.exceptionOrNull())
                        // The alert cannot be cancelled, so the user can only close it with OK,
                        // whose listener receives the exception.
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.error)
                            .setMessage(R.string.error_try_again)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok,
                                com.lornevan.fmhprovider.activities.custom.ErrorAcknowledgeClickListener(this@BaseSearchDialogFragment,
                                    result.exceptionOrNull()))
                            .show()
                    }
                })
        } else {
            setupList()
        }

        // As a dialog, the fragment titles its own toolbar and uses the close icon to dismiss;
        // when embedded, it hides that toolbar and puts the title in the host's action bar.
        if (showsDialog) {
            binding!!.toolbar.toolbar.title = controller.title
            binding!!.toolbar.toolbar.setNavigationIcon(R.drawable.x)
            binding!!.toolbar.toolbar.setNavigationOnClickListener { dismiss() }
        } else {
            binding.toolbar.toolbar.hide()
            updateActionBar(controller.title)
        }
    }
}
