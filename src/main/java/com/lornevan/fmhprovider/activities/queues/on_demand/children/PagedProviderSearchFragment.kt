/*
 * Shows a searchable, paged list of providers, either as a dialog with its own toolbar or embedded
 * under the activity's action bar. The view model comes from the owner given to newInstance. Paged
 * data flows from viewModel.providers into the adapter, and the adapter's load states drive the
 * progress bar and error toasts. Typing is debounced: once the text has stayed the same for 500
 * ms, it goes to the view model and the adapter reloads.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.databinding.ViewSearchBinding
import com.lornevan.fmhprovider.utility.extensions.hide
import com.lornevan.fmhprovider.utility.extensions.show
import com.lornevan.fmhprovider.utility.extensions.updateActionBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Searchable, paged list of providers, shown either as a dialog or embedded.
 */
@AndroidEntryPoint
class PagedProviderSearchFragment : Hilt_PagedProviderSearchFragment() {

    companion object {
        /**
         * Sets owner before the fragment is attached, so the viewModels lookup below can find the
         * owner's store.
         */
        fun newInstance(owner: ViewModelStoreOwner): PagedProviderSearchFragment {
            return PagedProviderSearchFragment().also { it.owner = owner }
        }
    }

    override val binding: ViewSearchBinding by lazy { ViewSearchBinding.inflate(layoutInflater) }

    /**
     * Set by newInstance for this instance alone. It must be set before viewModel is first used
     * or the lateinit read throws.
     */
    lateinit var owner: ViewModelStoreOwner

    /**
     * The view model lives in owner's store, not this fragment's, so it is shared with owner and
     * can outlive this fragment.
     */
    val viewModel: EditVisitViewModel by viewModels({ owner })

    /**
     * The user id is read once, on first use of the adapter, so later changes to providerLiveData
     * do not reach this adapter.
     */
    private val providerAdapter by lazy { PagedProviderAdapter(
        viewModel.providerLiveData.value?.userId,
        ProviderSelectedHandler(this)
    ) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val title = getString(R.string.provider)

        if(showsDialog) {
            // is a dialog
            binding.toolbar.toolbar.title = title
            binding.toolbar.toolbar.setNavigationIcon(R.drawable.x)
            binding.toolbar.toolbar.setNavigationOnClickListener { dismiss() }
        } else {
            // not a dialog
            binding.toolbar.toolbar.hide()
            updateActionBar(title)
        }
        binding.apply {
            rvItems.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            rvItems.adapter = providerAdapter
        }
        // Collection stops when the view is destroyed, and collectLatest drops an unfinished
        // submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.providers.distinctUntilChanged().collectLatest { pagedData ->
                providerAdapter.submitData(pagedData)
            }
        }
        providerAdapter.addLoadStateListener { loadState ->
            // Show the progress bar while refreshing.
            if (loadState.refresh is LoadState.Loading) {
                binding.progressBar.show()
            } else {
                binding.progressBar.hide()
            }
            // Toast on any error, whether from prepend, append or refresh
            val errorState = when {
                // Prepend is checked first, so when several loads fail only one message is shown;
                // for example, if append and refresh both fail, the append error is toasted.
                loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                else -> null
            }
            errorState?.let {
                Toast.makeText(context, it.error.toString(), Toast.LENGTH_LONG).show()
            }
        }

        setupSearch()
    }

    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object: TextWatcher {
            var lastInput = ""
            // Ends with the view, so a pending search does not outlive the screen.
            val uiScope = viewLifecycleOwner.lifecycleScope
            var debounceJob : Job? = null
            private val DELAY = 500L

            // Each edit cancels any pending search first, so at most one delayed search is waiting
            // at a time.
            override fun afterTextChanged(et: Editable?) {
                et?.run {
                    val text = this.toString()

                    // cancelling previous task if any
                    debounceJob?.cancel()
                    if (lastInput != text) {
                        lastInput = text
                        // For example, typing "a" and then "b" within 500 ms cancels the job for
                        // "a", and only "ab" is searched.
                        debounceJob = uiScope.launch {
                            delay(DELAY)
                            // Checks the input again after the delay, so text that changed in the
                            // meantime is not searched with a stale value.
                            if (lastInput == text) {
                                // input unchanged after the delay: run the search
                                viewModel.updateSearchText(lastInput)
                                // Makes the adapter reload from the start, so the list reflects
                                // the new search text.
                                providerAdapter.refresh()
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
    }
}
