/*
 * Holds the editable state of one on-demand visit for an edit screen and exposes it as LiveData.
 * setupConsultation runs one coroutine that loads the visit through singleRunner.afterPrevious,
 * then office settings and the assignee list in a second afterPrevious block. The update methods
 * change fields of the cached visit in place, using the already-loaded assignee and location
 * lists, then repost the same request so every map over mConsultationRequest recomputes.
 * updateVisit sends the edited cached visit to the repository. A separate paging flow lists
 * providers filtered by searchText and the session org id.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider
import com.lornevan.fmhprovider.data.models.telemed.Location
import com.lornevan.fmhprovider.data.models.telemed.VirtualConsultationRequest
import com.lornevan.fmhprovider.data.models.telemed.VirtualOfficeSettings
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem
import com.lornevan.fmhprovider.data.models.telemed.WorkflowStatus
import com.lornevan.fmhprovider.data.repository.OnDemandRepository
import com.lornevan.fmhprovider.data.repository.ProviderPagingSource
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.utility.SingleRunner
import com.lornevan.fmhprovider.utility.extensions.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class EditVisitViewModel(val onDemandRepository: OnDemandRepository) : ViewModel() {
    /**
     * Shared by every setupConsultation call on this instance.
     */
    private val singleRunner = SingleRunner()

    private val mAssignees = MutableLiveData<RepositoryRequest<List<VirtualVisitProvider>>>()
    private val mConsultationRequest = MutableLiveData<RepositoryRequest<VirtualConsultationRequest>>()
    private val mVirtualOfficeSettings = MutableLiveData<RepositoryRequest<VirtualOfficeSettings>>()

    internal val assigneesLiveData = mAssignees.asLiveData()
    internal val consultationRequestLiveData = mConsultationRequest.asLiveData()
    /**
     * A failed request carries no responseCache, so each map then gives null.
     */
    internal val locationLiveData = Transformations.map(mConsultationRequest) { it.responseCache?.location }
    /**
     * Each map recomputes whenever mConsultationRequest is set or posted, and only while it has an
     * active observer.
     */
    internal val assigneeLiveData = Transformations.map(mConsultationRequest) { it.responseCache?.provider }
    internal val statusLiveData = Transformations.map(mConsultationRequest) { it.responseCache?.workflowStatus }
    internal val providerLiveData = Transformations.map(mConsultationRequest) { it.responseCache?.healthRecordProvider }
    internal val virtualOfficeSettingsLiveData = mVirtualOfficeSettings.asLiveData()

    /**
     * A visit with no tags, or no loaded visit, yields an empty list rather than null.
     */
    internal var tags: LiveData<List<String>> = MediatorLiveData<List<String>>().apply {
        addSource(Transformations.map(mConsultationRequest){ it.responseCache?.tags?: emptyList() }) { value = it }
    }
    internal var searchText: String = ""
        private set
    /**
     * searchText is read inside the factory lambda, so a new search applies only when the pager
     * creates a fresh ProviderPagingSource; updateSearchText alone does not reload. Pages hold 200
     * items, and cachedIn keeps loaded pages for the life of viewModelScope.
     */
    internal val providers: Flow<PagingData<VirtualVisitProvider>> = Pager(
            PagingConfig(
                pageSize = 200,
            )
    ) {
        // A missing org id is passed as an empty string.
        ProviderPagingSource(searchText,
            SessionState.queryOrgId?.let { it }?:"",
            onDemandRepository.headers(2))
    }.flow.cachedIn(viewModelScope)

    internal suspend fun setupAssignees(){
        // Uses setValue, so this must run on the main thread, as it does from viewModelScope.
        mAssignees.value = onDemandRepository.getUsers(SessionState.queryOrgId)
    }

    internal fun setupConsultation(queueItem: WaitingRoomItem) {
        viewModelScope.launch {
            singleRunner.afterPrevious {
               // The visit is stored before office settings and assignees are requested in the
               // next block.
               mConsultationRequest.value = onDemandRepository.getOnDemandVisit(queueItem.virtualConsultationId)
            }
            singleRunner.afterPrevious {
                setupOfficeSettings()
                setupAssignees()
            }
        }
    }

    internal suspend fun setupOfficeSettings(){
        mVirtualOfficeSettings.value = onDemandRepository.getVirtualOfficeSettings(SessionState.queryOrgId)
    }

    /**
     * Null clears the assignee. Otherwise the first assignee whose userId matches is used, and if
     * the list is not loaded or has no match the assignee also becomes null.
     */
    internal fun updateAssignee(assigneeId: String?) {
        val currentConsultationRequest = consultationRequestLiveData.value
        if(assigneeId == null){
            currentConsultationRequest?.responseCache?.provider = null
        }else{
            currentConsultationRequest?.responseCache?.provider = assigneesLiveData.value?.responseCache?.firstOrNull {
                it.userId == assigneeId
            }
        }
        // Reposts the same mutated object so the derived LiveData values refresh.
        mConsultationRequest.postValue(currentConsultationRequest)
    }

    /**
     * Same pattern as updateAssignee, matching on location id within the loaded office settings.
     */
    internal fun updateLocation(locationId: String?) {
        val currentConsultationRequest = mConsultationRequest.value
        if(locationId == null){
            currentConsultationRequest?.responseCache?.location = null
        }else{
            currentConsultationRequest?.responseCache?.location = mVirtualOfficeSettings.value?.responseCache?.locations?.firstOrNull {
                it.id == locationId
            }
        }
        mConsultationRequest.postValue(currentConsultationRequest)
    }

    internal fun updateProvider(provider: VirtualVisitProvider?) {
        val currentConsultationRequest = mConsultationRequest.value
        currentConsultationRequest?.responseCache?.healthRecordProvider = provider
        // Posts the object just mutated, which is the same as currentConsultationRequest.
        mConsultationRequest.postValue(mConsultationRequest.value)
    }

    internal fun updateSearchText(searchText: String){
        this.searchText = searchText
    }

    /**
     * ind must be a numeric string: "3" is parsed to 3 and passed to getStatus, while a
     * non-numeric value makes toInt throw.
     */
    internal fun updateStatus(ind: String){

        val currentConsultationRequest = mConsultationRequest.value

        val status = WorkflowStatus.Util.getStatus(ind.toInt())
        currentConsultationRequest?.responseCache?.workflowStatus = status
        mConsultationRequest.postValue(currentConsultationRequest)
    }

    /**
     * Replaces the whole tag list; the tags LiveData then emits newTags.
     */
    internal fun updateTags(newTags: List<String>) {
        val currentConsultationRequest = mConsultationRequest.value
        currentConsultationRequest?.responseCache?.tags = newTags
        mConsultationRequest.postValue(mConsultationRequest.value)
    }

    /**
     * Does nothing when no visit has loaded or the last load carried no responseCache.
     */
    internal suspend fun updateVisit(){
        mConsultationRequest.value?.responseCache?.let{
            it -> onDemandRepository.updateVisit(it)
        }
    }

}
