package flags;

/**
 * A setting with its current value.
 */
public final class Flag<T> {
    private final T value;

    public Flag(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
