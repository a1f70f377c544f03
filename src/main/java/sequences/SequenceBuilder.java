package sequences;

import b5.Preconditions;

import java.util.Iterator;

import t.Intrinsics;

public class SequenceBuilder extends Preconditions {
    public static final Sequence asSequence(Iterator iterator) {
        // A null iterator fails here, before any sequence wrapper is created.
        Intrinsics.checkNotNullParameter(iterator, "$this$asSequence");
        Sequence sequence = new IteratorSequence(iterator);
        return sequence instanceof ConstrainedSequence ? sequence : new ConstrainedSequence(sequence);
    }
}
