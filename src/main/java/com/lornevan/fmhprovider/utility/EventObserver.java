package com.lornevan.fmhprovider.utility;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An {@link Observer} for {@link SingleEvent}s, simplifying the pattern of checking if the
 * {@link SingleEvent}'s content has already been handled.
 *
 * {@code onEventUnhandledContent} is invoked for unhandled {@link SingleEvent}s.
 */
public final class EventObserver<T> implements Observer<SingleEvent<? extends T>> {
    private final Function1<? super T, Unit> onEventUnhandledContent;

    public EventObserver(Function1<? super T, Unit> onEventUnhandledContent) {
        this.onEventUnhandledContent = onEventUnhandledContent;
    }

    /**
     * Null events and null content are both skipped, so an event wrapping null never reaches the
     * callback. Only the first observer to see an event receives its content.
     */
    @Override
    public void onChanged(SingleEvent<? extends T> event) {
        if (event != null) {
            T content = event.getContentIfNotHandled();
            if (content != null) {
                onEventUnhandledContent.invoke(content);
            }
        }
    }
}
