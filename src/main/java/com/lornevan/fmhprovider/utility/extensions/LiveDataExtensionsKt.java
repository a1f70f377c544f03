package com.lornevan.fmhprovider.utility.extensions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataExtensionsKt {

    /**
     * Returns the same instance, only typed as read-only; nothing is copied.
     */
    public static final <T> LiveData<T> asLiveData(MutableLiveData<T> $this$asLiveData) {
        Intrinsics.checkNotNullParameter($this$asLiveData, "$this$asLiveData");
        return ($this$asLiveData);
    }
}
