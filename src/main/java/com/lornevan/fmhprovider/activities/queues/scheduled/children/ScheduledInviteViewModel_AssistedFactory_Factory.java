/*
 * A Provider that makes ScheduledInviteViewModel_AssistedFactory objects around one
 * ScheduledRepository provider. get builds a new assisted factory on every call through
 * newInstance, and create is the static way to make this provider. The repository provider is
 * passed along unresolved, so no repository is fetched until the assisted factory's own create
 * runs.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children;

import com.lornevan.fmhprovider.data.repository.ScheduledRepository;

import javax.inject.Provider;

public final class ScheduledInviteViewModel_AssistedFactory_Factory implements Provider {
    private final Provider<ScheduledRepository> scheduledRepositoryProvider;

    public ScheduledInviteViewModel_AssistedFactory_Factory(Provider<ScheduledRepository> scheduledRepositoryProvider) {
        this.scheduledRepositoryProvider = scheduledRepositoryProvider;
    }

    @Override
    public ScheduledInviteViewModel_AssistedFactory get() {
        return newInstance(this.scheduledRepositoryProvider);
    }

    public static ScheduledInviteViewModel_AssistedFactory_Factory create(Provider<ScheduledRepository> scheduledRepositoryProvider) {
        return new ScheduledInviteViewModel_AssistedFactory_Factory(scheduledRepositoryProvider);
    }

    public static ScheduledInviteViewModel_AssistedFactory newInstance(Provider<ScheduledRepository> scheduledRepositoryProvider) {
        return new ScheduledInviteViewModel_AssistedFactory(scheduledRepositoryProvider);
    }
}
