/*
 * Turns an iterator into a Kotlin Sequence guarded by ConstrainedOnceSequence, so a second
 * iteration throws instead of yielding a spent iterator; a null iterator fails the parameter
 * check.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

public class SequenceBuilder {
    public static final Sequence asSequence(Iterator iterator) {
        Intrinsics.checkNotNullParameter(iterator, "$this$asSequence");
        Sequence sequence = new IteratorSequence(iterator);
        return sequence instanceof ConstrainedOnceSequence ? sequence : new ConstrainedOnceSequence(sequence);
    }
}
