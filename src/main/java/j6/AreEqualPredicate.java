package j6;

import v7.q_2;

import w7.i_2;

// Compares two items by equality; the flag argument is ignored.
public final class AreEqualPredicate extends i_2 implements q_2 {
    public static final AreEqualPredicate INSTANCE = new AreEqualPredicate();

    public AreEqualPredicate() {
        super(3);
    }

    @Override // v7.q_2
    public Object e(Object first, Object second, Object flag) {
        ((Boolean) flag).booleanValue();
        // As a setItems comparator, both the TRUE and FALSE checks give the same answer.
        return t.d_2.g(first, second);
    }
}
