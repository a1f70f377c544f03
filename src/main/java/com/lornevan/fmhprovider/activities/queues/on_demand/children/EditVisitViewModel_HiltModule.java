/*
 * Declares one binding that exposes EditVisitViewModel_AssistedFactory as a general
 * ViewModelAssistedFactory for view models.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import androidx.lifecycle.ViewModel;

public interface EditVisitViewModel_HiltModule {

  androidx.hilt.lifecycle.ViewModelAssistedFactory<? extends ViewModel> bind(
      EditVisitViewModel_AssistedFactory factory);
}
