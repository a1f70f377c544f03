/*
 * Gathers small stateless helpers: hex-digit parsing, binary search over the first size slots of a
 * sorted int or long array, null-tolerant equality, and rounding of array capacities up to fixed
 * byte-size steps. It also holds shared empty arrays and a lowercase hex table. As a ValueSupplier
 * it returns the current value held by FlagSource.INSTANCE, and as a ComponentFactory it builds
 * the Firebase installations component.
 */
package codec;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import flags.FlagSource;

import flags.ValueSupplier;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import kotlinx.coroutines.internal.Symbol;

public class CodecUtils implements ValueSupplier, ComponentFactory {
    public static final Symbol NULL_LITERAL = new Symbol("NULL");
    public static final ValueSupplier EMPTY_OBJECT = new CodecUtils();
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final CodecUtils INSTANCE = new CodecUtils();

    /**
     * Accepts 0-9, a-f and A-F; a letter maps to 10-15 by subtracting its case's base letter, so
     * 'c' gives ('c' - 'a') + 10 = 12, and any other char throws.
     */
    public static final int hexDigitToInt(char c) {
        int offset;
        if ('0' <= c && c < ':') {
            return c - '0';
        } else if ('a' <= c && c < 'g') {
            offset = 'a';
        } else if ('A' <= c && c < 'G') {
            offset = 'A';
        } else {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return (c - offset) + 10;
    }

    @Override
    public Object get() {
        return FlagSource.INSTANCE.get().getValue();
    }

    /**
     * Looks only at indices 0 to size-1, which must be sorted ascending; returns a match's index,
     * or ~insertionPoint (always negative) when absent. For {1,3,5} and 4, low ends at 2, so the
     * result is ~2 = -3.
     */
    public static int binarySearchInt(int[] array, int size, int value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even when low + high overflows
            // int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Same search and return rule as binarySearchInt, applied to long values.
     */
    public static int binarySearchLong(long[] array, int size, long value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    /**
     * Returns the smallest 2^k - 12 (k from 4 to 31) that is at least size: 21 gives 52, zero or
     * negative gives 4, and a size above every step comes back unchanged.
     */
    public static int roundUpByteSize(int size) {
        for (int shift = 4; shift < 32; shift++) {
            int candidate = (1 << shift) - 12;
            if (size <= candidate) {
                return candidate;
            }
        }
        return size;
    }

    /**
     * Converts elements to bytes, rounds up, then converts back: 6 ints is 24 bytes, rounded to
     * 52, giving 13.
     */
    public static int roundUpIntCapacity(int size) {
        return roundUpByteSize(size * 4) / 4;
    }

    public static int roundUpLongCapacity(int size) {
        return roundUpByteSize(size * 8) / 8;
    }

    @Override
    public Object create(ComponentContainer registry) {
        // The registrar's own factory for the installations component.
        return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(registry);
    }
}
