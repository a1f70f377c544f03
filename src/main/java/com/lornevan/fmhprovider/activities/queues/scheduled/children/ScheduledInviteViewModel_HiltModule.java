/*
 * Declares a binding that exposes ScheduledInviteViewModel_AssistedFactory as a
 * ViewModelAssistedFactory for a ViewModel.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children;

import androidx.lifecycle.ViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public interface ScheduledInviteViewModel_HiltModule {
    ViewModelAssistedFactory<? extends ViewModel> bind(ScheduledInviteViewModel_AssistedFactory factory);
}
