package com.lornevan.fmhprovider.activities.mibevo.shared;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

/**
 * Binding declaration exposing VideoSessionViewModel_AssistedFactory as a ViewModelAssistedFactory
 * for ViewModel subtypes.
 */
public interface VideoSessionViewModel_HiltModule {
  ViewModelAssistedFactory<? extends ViewModel> bind(VideoSessionViewModel_AssistedFactory factory);
}
