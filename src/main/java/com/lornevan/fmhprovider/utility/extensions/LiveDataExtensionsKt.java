package com.lornevan.fmhprovider.utility.extensions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import t.d_2;

public final class LiveDataExtensionsKt {

    /**
     * Returns the same instance, only typed as read-only; nothing is copied.
     */
    public static final <T> LiveData<T> asLiveData(MutableLiveData<T> $this$asLiveData) {
        d_2.l($this$asLiveData, "$this$asLiveData");
        return ($this$asLiveData);
    }
}
