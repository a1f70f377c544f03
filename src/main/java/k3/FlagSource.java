package k3;

import m3.Flag;
import m3.FlagDefinitions;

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
