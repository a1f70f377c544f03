/*
 * Holds the state behind an on-demand waiting-room queue screen: polling, organization and view
 * selection, search filtering, provider availability and visit actions. A timer posts the current
 * time into mQueueRefreshSystemTime; each post restarts queueRequest through switchMap, which asks
 * the repository for the queue. The response is reduced to the queue on success or null otherwise,
 * then combined with the search string through SearchFilter into QueueItems. Selection changes
 * also set the time directly to force an immediate refetch. Polling starts only after
 * startRefreshingQueue is called and is stopped in onCleared.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.lornevan.fmhprovider.Constants
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.activities.queues.shared.QueueItem
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomItem
import com.lornevan.fmhprovider.data.models.telemed.WaitingRoomQueue
import com.lornevan.fmhprovider.data.repository.OnDemandRepository
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.utility.CombinedLiveData
import com.lornevan.fmhprovider.utility.extensions.asLiveData
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class OnDemandViewModel(val onDemandRepository: OnDemandRepository) :
    ViewModel() {

    init {
        Timber.d("New OnDemandViewModelToo created")
    }

    /**
     * Constants
     */
    private val pollingInterval: Long = Constants.MILLIS_IN_FIVE_SECONDS // the duration to periodically query the service

    /**
     * User selected Fields
     */
    private var selectedOrgId: String? = null
    private var selectedChildOrgId: String? = null
    /**
     * Starts from the view option stored in SessionState and is cleared to null when the selection
     * moves away from an already chosen org or child org.
     */
    internal var selectedViewOptionId: String? = SessionState.selectedViewOptionId
        private set

    /**
     * Private Fields
     */
    private val mSearchStringLiveData = MutableLiveData<String?>()
    /**
     * Only the change matters, not the time itself: every assignment triggers a new fetch, because
     * LiveData dispatches even a value equal to the previous one.
     */
    private val mQueueRefreshSystemTime = MutableLiveData<Long>() // time of fetch request.

    /**
     * Fire-and-forget, so the queue shows the change only after the next fetch.
     */
    internal fun cancelVisit(item: WaitingRoomItem) {
        viewModelScope.launch {
            onDemandRepository.cancelVisit(item.virtualConsultationId)
        }
    }

    internal fun endVisit(item: WaitingRoomItem) {
        viewModelScope.launch {
            onDemandRepository.endVisit(item.virtualConsultationId)
        }
    }

    /**
     * Created in startRefreshingQueue; callers check isInitialized before touching it.
     */
    private lateinit var timer: Timer

    override fun onCleared() {
        super.onCleared()
        if(::timer.isInitialized) {
            stopRefreshingQueue()
        }
    }

    /**
     * The constants are string resource ids; toList returns them in the order cancel, message,
     * edit, end, which differs from the declaration order.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
    annotation class ActionDef {
        companion object {
            const val CANCEL_VISIT = R.string.cancel_visit
            const val EDIT = R.string.edit
            const val END_VISIT = R.string.end_visit
            const val MESSAGE_PATIENT = R.string.message_patient
        }

        object Util {
            fun toList(): List<Int> {
                return listOf(
                    R.string.cancel_visit,
                    R.string.message_patient,
                    R.string.edit,
                    R.string.end_visit
                )
            }
        }
    }

    /**
     * UserIsActiveField
     */

    private val mUserIsActive: MutableLiveData<Boolean> = MutableLiveData(true)

    val userIsActiveLiveData: LiveData<Boolean> = mUserIsActive.asLiveData()

    /**
     * The local value is set before the repository call, so the UI reflects the switch at once.
     * The org id falls back from child org to org to an empty string, and the user id becomes
     * empty when there is no user.
     */
    fun setAvailability(isActive: Boolean) {
        mUserIsActive.value = isActive
        viewModelScope.launch {
            onDemandRepository.toggleAvailability(
                selectedChildOrgId ?: selectedOrgId ?: "",
                SessionState.user?.id ?: "", isActive
            )
        }
    }


    /**
     * Queue Updating Logic
     */
    val queueRequest: LiveData<RepositoryRequest<WaitingRoomQueue>> = mQueueRefreshSystemTime.switchMap {
        // switchMap drops the previous source on each new time, so a slower earlier fetch cannot
        // overwrite a newer one.
        liveData {
            Timber.d("Fetching On-Demand Queue")
            //todo: ensure selected child not null
            emit(onDemandRepository.getWaitingRoomQueue(selectedChildOrgId ?: selectedOrgId, selectedViewOptionId))
        }
    }

    val onDemandWaitingRoomQueue: LiveData<WaitingRoomQueue?> = queueRequest.map { request ->
        Timber.d("Mapping queue response to onDemandWaitingRoomQueue")
        // A failed request becomes null, which SearchFilter turns into an empty list.
        if (request.isSuccessful) request.responseCache else null
    }

    /**
     * Starts a daemon timer that triggers a queue fetch every [pollingInterval] ms, which in turn
     * refreshes [patientQueueLiveData].
     */

    fun startRefreshingQueue() {
        // Cancelling first keeps repeated calls from leaving two timers running. A cancelled Timer
        // cannot be reused, hence the new one; the daemon flag keeps it from holding the process
        // alive.
        stopRefreshingQueue()
        timer = Timer("queueUpdater", true)
            .apply {
            schedule(object: TimerTask() {
                override fun run() {
                    // postValue is used because TimerTask runs on the timer thread, not the main
                    // thread. The first run is immediate, then repeats every pollingInterval.
                    mQueueRefreshSystemTime.postValue(System.currentTimeMillis())
                }
            }, Date(System.currentTimeMillis()), pollingInterval)
        }
    }

    fun stopRefreshingQueue(){
        if(::timer.isInitialized) {
            timer.cancel()
            timer.purge()
        }
    }

    /**
     * Transformations
     */
    val patientQueueLiveData: LiveData<List<QueueItem>> =
        CombinedLiveData(onDemandWaitingRoomQueue, mSearchStringLiveData, SearchFilter).asLiveData()

    /**
     * Update Methods
     */

    fun updateSearchString(searchTerm: String) {
        // Skipping an equal term avoids rerunning the filter.
        if(searchTerm != mSearchStringLiveData.value) mSearchStringLiveData.value = searchTerm
    }

    fun updateSelectedChildOrgId(selectedChildOrgId: String?) {
        if(this.selectedChildOrgId != selectedChildOrgId) {
            // The first selection keeps the view option restored from SessionState. For example,
            // null to "A" keeps it, but "A" to "B" clears it.
            if(this.selectedChildOrgId != null) selectedViewOptionId = null //if an org already is selected, reset view selection.
            this.selectedChildOrgId = selectedChildOrgId
            mQueueRefreshSystemTime.value = System.currentTimeMillis()
        }
    }

    fun updateSelectedOrgId(orgId: String?) {
        if(selectedOrgId != orgId) {
            if(selectedOrgId != null) selectedViewOptionId = null //if an org already is selected, reset view selection.
            selectedOrgId = orgId
            mQueueRefreshSystemTime.value = System.currentTimeMillis()
        }
    }

    fun updateSelectedViewId(viewId: String) {
        if(selectedViewOptionId != viewId) {
            selectedViewOptionId = viewId
            mQueueRefreshSystemTime.value = System.currentTimeMillis()
            // The new view is also persisted to SessionState in the background.
            viewModelScope.launch {
                SessionState.updateSelectedViewOption(viewId)
            }
        }
    }
}

/**
 * A null queue or null visits yields an empty list; otherwise each visit whose
 * contains(searchFilter) is true is wrapped in a QueueItem.
 */
private object SearchFilter : Function2<WaitingRoomQueue?, String?, List<QueueItem>> {
    override fun invoke(queue: WaitingRoomQueue?, searchFilter: String?): List<QueueItem>{
        return queue?.visits?.let { list ->
            list
                ?.filter { it.contains(searchFilter) }?.map { QueueItem(it) }
        } ?: emptyList()
    }
}
