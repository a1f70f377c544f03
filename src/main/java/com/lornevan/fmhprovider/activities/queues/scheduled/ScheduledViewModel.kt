/*
 * Backs a scheduled-visit queue screen as a chain of LiveData. Each new timestamp in
 * mQueueRefreshSystemTime starts a fresh fetch of associated providers for the current org. That
 * list picks one provider, that provider's visits for the selected date are fetched, and the
 * visits are filtered by the search string into QueueItems. A daemon Timer can post a timestamp
 * every pollingInterval to poll, and setters for date, provider and org post one directly. Failed
 * requests put their exception in mResponseError and emit an empty list, so stale data is cleared
 * rather than kept.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled

import androidx.annotation.IntDef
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
import com.lornevan.fmhprovider.data.models.telemed.AssociatedProvider
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointment
import com.lornevan.fmhprovider.data.repository.ScheduledRepository
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.utility.CombinedLiveData
import com.lornevan.fmhprovider.utility.extensions.asLiveData
import timber.log.Timber
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class ScheduledViewModel(val scheduledRepository: ScheduledRepository) : ViewModel() {

    /**
     * Restricts action values to these three string resource ids; Util.toList returns them in
     * display order invite, visit details, end visit, which differs from the IntDef order.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
    @IntDef(ActionDef.INVITE, ActionDef.END_VISIT, ActionDef.VISIT_DETAILS)
    annotation class ActionDef {
        object Util {
            fun toList(): List<Int> = listOf(
                INVITE,
                VISIT_DETAILS,
                END_VISIT
            )
        }
        companion object {
            const val INVITE = R.string.invite
            const val VISIT_DETAILS = R.string.visit_details
            const val END_VISIT = R.string.end_visit
        }
    }

    init {
        Timber.d("New ScheduledViewModelToo created")
    }

    private val pollingInterval = Constants.MILLIS_IN_FIFTEEN_SECONDS
    private val mSearchStringLiveData = MutableLiveData<String>()
    /**
     * Only the fact that a value was set matters, not the timestamp itself: switchMap reruns on
     * every set, even with an equal value, and restarts the whole chain.
     */
    private val mQueueRefreshSystemTime = MutableLiveData<Long>()
    private val mSelectedDate = MutableLiveData(Calendar.getInstance())
    private val mResponseError = MutableLiveData<Throwable?>(null)
    /**
     * Created only by startRefreshingQueue, so every use first checks isInitialized.
     */
    private lateinit var timer: Timer
    /**
     * When both are set, selectedChildOrgId takes precedence in the provider request.
     */
    private var selectedOrgId: String? = null
    private var selectedChildOrgId: String? = null

    /**
     * switchMap drops the previous liveData block on each refresh, so a slow earlier fetch cannot
     * emit after a newer one starts.
     */
    val associatedProviders: LiveData<List<AssociatedProvider>> =
        mQueueRefreshSystemTime.switchMap {
            liveData<List<AssociatedProvider>> {
                Timber.d("Fetching Scheduled Queue")
                val request =
                    scheduledRepository.getAssociatedProviders(selectedChildOrgId ?: selectedOrgId)
                if (request.isSuccessful)
                    emit(request.responseCache)
                else {
                    mResponseError.value = request.exception
                    emit(emptyList())
                }
            }
        }

    // Prefers the session's selected provider, otherwise the first provider by full name
    val selectedProviderLiveData: LiveData<AssociatedProvider?> =
        associatedProviders.map { providers ->
            providers.firstOrNull { it.id == SessionState.selectedProviderId }
                ?: providers.minByOrNull { it.fullName }
        }

    // Visits of the selected provider on the selected date
    private val scheduledVisitQueueLiveData: LiveData<List<VirtualAppointment>> =
        selectedProviderLiveData.switchMap {
            // Runs again whenever the selected provider is re-emitted, which happens after every
            // provider fetch.
            liveData {
                val serviceProvider = it
                if (serviceProvider == null) {
                    emit(emptyList())
                } else {
                    // The date is read when the fetch runs, not observed, which is why setDate
                    // also posts a refresh timestamp.
                    val date = mSelectedDate.value?.time
                        ?: Calendar.getInstance().time
                    val request =
                        scheduledRepository.getVisits(
                            serviceProvider.id,
                            date
                        )
                    if (request.isSuccessful)
                        emit(request.responseCache)
                    else {
                        mResponseError.value = request.exception
                        emit(emptyList())
                    }
                }
            }
        }


    val responseErrorLiveData: LiveData<Throwable?> = mResponseError.asLiveData()
    val selectedDateLiveData: LiveData<Calendar> = mSelectedDate.asLiveData()
    /**
     * Re-filters when either the visits or the query changes; a null visit list yields an empty
     * queue.
     */
    val patientQueueLiveData: LiveData<List<QueueItem>> =
        CombinedLiveData(scheduledVisitQueueLiveData, mSearchStringLiveData) { list: List<VirtualAppointment>?, query: String? ->
            list?.filter { it.contains(query) }
                ?.map { call -> QueueItem(call) }
                ?: emptyList()
        }.asLiveData()

    override fun onCleared() {
        super.onCleared()
        if (::timer.isInitialized)
            stopRefreshingQueue()
    }

    /**
     * Calendar.set keeps the current time of day and takes a zero-based month, as Calendar does.
     */
    fun setDate(year: Int, month: Int, day: Int) {
        mSelectedDate.value = Calendar.getInstance().also {
            it.set(year, month, day)
        }
        mQueueRefreshSystemTime.value = System.currentTimeMillis()
    }

    /**
     * Ignored unless the id is in the loaded list. The refresh is posted only after
     * updateSelectedProvider returns, so the refetched list maps to the new provider.
     */
    fun setProvider(userId: String) {
        if (associatedProviders.value?.any { it.id == userId } == true) {
            viewModelScope.launch {
                SessionState.updateSelectedProvider(userId)
                mQueueRefreshSystemTime.value = System.currentTimeMillis()
            }
        }
    }

    /**
     * Stopping first keeps repeated calls from stacking timers. The first tick fires at once, and
     * postValue is needed because ticks run on the timer thread.
     */
    fun startRefreshingQueue() {
        stopRefreshingQueue()
        val startTime = Date(System.currentTimeMillis())
        timer = Timer("queueUpdater", true)
        timer.schedule(object : TimerTask() {
            override fun run() {
                mQueueRefreshSystemTime.postValue(System.currentTimeMillis())
            }
        }, startTime, pollingInterval)
    }

    /**
     * A cancelled Timer cannot be rescheduled, so startRefreshingQueue always builds a new one.
     */
    fun stopRefreshingQueue() {
        if (::timer.isInitialized) {
            timer.cancel()
            timer.purge()
        }
    }

    /**
     * A null query is stored as an empty string.
     */
    fun updateSearchString(searchString: String?) {
        if (searchString != mSearchStringLiveData.value)
            mSearchStringLiveData.value = searchString ?: ""
    }

    /**
     * Only a changed id triggers a refresh; setting the same id again does nothing.
     */
    fun updateSelectedChildOrgId(childId: String?) {
        if (selectedChildOrgId != childId) {
            selectedChildOrgId = childId
            mQueueRefreshSystemTime.value = System.currentTimeMillis()
        }
    }

    fun updateSelectedOrgId(orgId: String?) {
        if (selectedOrgId != orgId) {
            selectedOrgId = orgId
            mQueueRefreshSystemTime.value = System.currentTimeMillis()
        }
    }

    /**
     * Fire-and-forget: the result is not checked and no refresh is posted here, so the queue
     * updates only on the next refresh.
     */
    internal fun endVisit(item: VirtualAppointment) {
        viewModelScope.launch {
            scheduledRepository.endScheduledVisit(item.appointmentId)
        }
    }
}
