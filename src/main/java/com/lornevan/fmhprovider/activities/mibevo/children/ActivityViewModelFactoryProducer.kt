package com.lornevan.fmhprovider.activities.mibevo.children

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Creates an [ViewModelProvider.Factory] from the activity associated with the supplied
 * [Fragment].
 *
 * @param fragment The fragment whose activity supplies the returned [ViewModelProvider.Factory].
 */
class ActivityViewModelFactoryProducer(
        private val fragment: Fragment
): () -> ViewModelProvider.Factory {
    /**
     * Uses the activity's default factory to match the activity-scoped store. Throws
     * IllegalStateException if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
