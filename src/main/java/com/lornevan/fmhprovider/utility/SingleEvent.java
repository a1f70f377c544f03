package com.lornevan.fmhprovider.utility;

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
public class SingleEvent<T> {

    /**
     * True if SingleEvent's content has been returned from {@link #getContentIfNotHandled()}
     */
    private boolean hasBeenHandled; // Allow external read but not write

    private final T content;

    public SingleEvent(T content) {
        this.content = content;
    }

    /**
     * Returns the content and prevents its use again.
     */
    public final T getContentIfNotHandled() {
        // The first call marks the event handled even when content is null, so null content looks
        // the same as already handled.
        if (hasBeenHandled) {
            return null;
        } else {
            hasBeenHandled = true;
            return content;
        }
    }

    public final boolean getHasBeenHandled() {
        return hasBeenHandled;
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    public final T peekContent() {
        // Does not set hasBeenHandled, so peeking leaves the event available.
        return content;
    }
}
