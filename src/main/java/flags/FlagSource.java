package flags;


/**
 * Where the current value of a setting is looked up.
 */
public final class FlagSource {
    public static final FlagSource INSTANCE = new FlagSource();

    private FlagSource() {
    }

    public Flag<Long> get() {
        return FlagDefinitions.longFlag;
    }
}
