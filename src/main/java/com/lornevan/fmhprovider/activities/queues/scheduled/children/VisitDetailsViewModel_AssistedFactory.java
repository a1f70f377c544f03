/*
 * Creates VisitDetailsViewModel instances from a ScheduledRepository provider. The
 * SavedStateHandle passed to create is not used, and a repository is requested from the provider
 * on each call, so sharing between view models follows that provider's binding.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children;

import androidx.lifecycle.SavedStateHandle;

import com.lornevan.fmhprovider.data.repository.ScheduledRepository;

import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class VisitDetailsViewModel_AssistedFactory implements ViewModelAssistedFactory<VisitDetailsViewModel> {
    private final Provider<ScheduledRepository> scheduledRepository;

    public VisitDetailsViewModel_AssistedFactory(Provider<ScheduledRepository> scheduledRepository) {
        this.scheduledRepository = scheduledRepository;
    }

    @Override
    public VisitDetailsViewModel create(SavedStateHandle handle) {
        return new VisitDetailsViewModel(
                scheduledRepository.get());
    }
}
