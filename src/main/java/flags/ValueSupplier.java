package flags;

/**
 * Supplies one value each time it is asked.
 */
public interface ValueSupplier {
    Object get();
}
