/*
 * Stateless Kotlin function object, shared through INSTANCE, that reports whether two items are
 * equal.
 */
package listadapter;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

// Compares two items by equality; the flag argument is ignored.
public final class AreEqualPredicate extends Lambda<Boolean> implements Function3<Object, Object, Boolean, Boolean> {
    public static final AreEqualPredicate INSTANCE = new AreEqualPredicate();

    public AreEqualPredicate() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public Boolean invoke(Object first, Object second, Boolean flag) {
        // areEqual is null-safe: two nulls are equal, null against non-null is not, and otherwise
        // equals decides.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
