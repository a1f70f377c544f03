package sequences;

import java.util.Iterator;

import x7.MappedMarker;

/**
 * Adapts a Sequence to Iterable so it can drive for-each loops.
 */
public final class SequenceIterable implements Iterable<Object>, MappedMarker {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        // Each call asks the sequence for a new iterator.
        return this.sequence.iterator();
    }
}
