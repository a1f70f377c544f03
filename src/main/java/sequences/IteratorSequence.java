package sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * A sequence over one iterator: every pass continues the same iterator.
 */
public final class IteratorSequence implements Sequence<Object> {
    private final Iterator<?> iterator;

    public IteratorSequence(Iterator<?> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<Object> iterator() {
        return (Iterator<Object>) iterator;
    }
}
