/*
 * Exposes a MutableLiveData under its read-only LiveData type.
 */
package com.lornevan.fmhprovider.utility.extensions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataExtensionsKt {

    /**
     * Returns the same object under a narrower type, so values set later still reach its
     * observers.
     */
    public static final <T> LiveData<T> asLiveData(MutableLiveData<T> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "liveData");
        return liveData;
    }
}
