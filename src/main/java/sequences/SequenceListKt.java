/*
 * Drains a sequence into an ArrayList in iteration order, then Kotlin's optimizeReadOnlyList
 * returns the empty list for zero elements, a singleton for one, and the list itself otherwise.
 */
package sequences;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceListKt extends SequenceBuilder {
    public static final List toList(Sequence sequence) {
        ArrayList list = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            list.add(next);
        }
        return CollectionsKt.optimizeReadOnlyList(list);
    }
}
