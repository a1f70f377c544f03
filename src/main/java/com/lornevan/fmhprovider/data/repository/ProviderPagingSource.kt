/*
 * Pages provider search results for one organization and search text, using the server's
 * continuation token as the page key. Each load sends the previous page's token, or null for the
 * first page. A successful response becomes a page whose next key is the new token, and a failure
 * becomes an error result.
 */
package com.lornevan.fmhprovider.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider
import com.lornevan.fmhprovider.data.services.TelemedApi
import dagger.hilt.EntryPoints

class ProviderPagingSource(private val searchText: String, private val orgId: String, private val headerMap: Map<String, String>): PagingSource<String, VirtualVisitProvider> (){

    /**
     * Taken from the Hilt entry point in init, because this source is constructed directly with
     * only its search arguments.
     */
    private var telemedApi: TelemedApi
    private var nextToken: String? = null

    init {
        val entryPoint = EntryPoints.get(
            BaseApplication.mInstance.applicationContext,
            BaseRepository.RepoServiceInjector::class.java
        )
        telemedApi = entryPoint.telemedApi
    }

    /**
     * Every page is built with a null prevKey, so this yields null and a refresh restarts from the
     * first page.
     */
    override fun getRefreshKey(state: PagingState<String, VirtualVisitProvider>): String? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, VirtualVisitProvider> {
        nextToken = params.key
        // Get Response
        val response = telemedApi.searchProviders(orgId, searchText, nextToken, headerMap)
        // Create Request
        val result = RepositoryRequest.create(response)

        return if (result.isSuccessful) {
            if (result.responseCache?.nextPageToken != null){
                nextToken = result.responseCache!!.nextPageToken!!.continuationToken
            } else nextToken = null
            LoadResult.Page(
                result.responseCache!!.results!!,
                null,
                if (nextToken != null && !nextToken!!.isBlank()) nextToken else null
            )
        } else {
            LoadResult.Error(result.exception!!)
        }
    }
}
