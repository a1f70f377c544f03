package com.lornevan.fmhprovider.activities.post_login;

import androidx.lifecycle.ViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public interface PostLoginViewModel_HiltModule {
  /**
   * Binds the post-login assisted factory as a ViewModelAssistedFactory for any ViewModel subtype.
   */
  ViewModelAssistedFactory<? extends ViewModel> bind(PostLoginViewModel_AssistedFactory factory);
}
