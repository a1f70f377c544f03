/*
 * Lazily maps a Kotlin Sequence: each iterator() opens a fresh source iterator, and next pulls one
 * source element through transform only when asked. Results are never cached, so iterating twice
 * runs transform twice per element. The iterators are read-only.
 */
package sequences;

import java.util.Iterator;
import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class TransformingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;

    /**
     * The casts only narrow the wildcard types for storage and check nothing at runtime.
     */
    public TransformingSequence(Sequence<? extends T> source, Function1<? super T, ? extends R> transform) {
        this.source = (Sequence<T>) source;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public Iterator<R> iterator() {
        final class TransformingIterator implements Iterator<R>, KMappedMarker {
            public final Iterator<T> iterator = TransformingSequence.this.source.iterator();

            @Override
            public void forEachRemaining(Consumer<? super R> consumer) {
                // The default implementation: next() until hasNext() is false.
                Iterator.super.forEachRemaining(consumer);
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public R next() {
                // The source's next runs before transform, so an exhausted source throws its own
                // exception and transform is never called.
                return TransformingSequence.this.transform.invoke(iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }
}
