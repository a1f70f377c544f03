package com.lornevan.fmhprovider.activities.post_login;

import androidx.lifecycle.ViewModel;

import v0.b_2;

public interface PostLoginViewModel_HiltModule {
  /**
   * Binds the post-login assisted factory as a b_2 for any ViewModel subtype.
   */
  b_2<? extends ViewModel> bind(PostLoginViewModel_AssistedFactory factory);
}
