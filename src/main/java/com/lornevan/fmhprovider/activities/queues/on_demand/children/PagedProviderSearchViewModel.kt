/*
 * Keeps the current search text and a paged flow of providers built from it. Whenever the pager
 * needs a new source, its factory reads searchText at that moment, so updateSearchText only takes
 * effect on the next refresh or invalidation. The flow is cached in viewModelScope, so collectors
 * that resubscribe reuse pages already loaded.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.lornevan.fmhprovider.data.repository.OnDemandRepository
import com.lornevan.fmhprovider.data.repository.ProviderPagingSource
import com.lornevan.fmhprovider.data.services.SessionState

class PagedProviderSearchViewModel constructor(
    val onDemandRepository: OnDemandRepository
): ViewModel() {

    internal var searchText = ""
        private set

    internal fun updateSearchText(searchText: String) {
        this.searchText = searchText
    }

    /**
     * If SessionState.queryOrgId is null, an empty org id is passed instead.
     */
    internal val providers = Pager(
        config = PagingConfig(
            pageSize = 200,
            enablePlaceholders = true,
            maxSize = 250,
        ),
        pagingSourceFactory = { ProviderPagingSource(
            searchText = searchText,
            orgId = SessionState.queryOrgId ?: "",
            headerMap = onDemandRepository.headers(2)
        ) }
    ).flow.cachedIn(viewModelScope)
}
