package com.lornevan.fmhprovider.utility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Holds combine(first, second) of the latest values of both sources, recomputed whenever either
 * of them changes.
 */
class CombinedLiveData<A, B, R>(
    first: LiveData<A>,
    second: LiveData<B>,
    combine: (A?, B?) -> R
) : MediatorLiveData<R>() {
    init {
        addSource(first) { value = combine(it, second.value) }
        addSource(second) { value = combine(first.value, it) }
    }
}
