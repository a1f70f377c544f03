package flags;

/**
 * The settings read through a ValueSupplier.
 */
public final class FlagDefinitions {
    public static final Flag<Long> longFlag = new Flag<>(0L);

    private FlagDefinitions() {
    }
}
