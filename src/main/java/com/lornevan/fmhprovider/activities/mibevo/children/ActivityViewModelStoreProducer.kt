package com.lornevan.fmhprovider.activities.mibevo.children

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Creates an [ViewModelStore] from the activity associated with the supplied [Fragment].
 *
 * @param fragment The fragment whose activity supplies the returned [ViewModelStore].
 */
class ActivityViewModelStoreProducer(
        private val fragment: Fragment
): () -> ViewModelStore {
    /**
     * Throws IllegalStateException if the fragment is not attached, so call this only after
     * attach. Models kept here outlive the fragment.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
