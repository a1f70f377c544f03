package sequences;

import j$.util.Iterator$_CC;
import j$.util.function.Consumer;
import j$.util.function.Consumer$VivifiedWrapper;

import java.util.Iterator;

import v7.SingleArgFunction;

import x7.MappedMarker;

/**
 * Lazy mapping: an element is transformed only when next() pulls it, never ahead of time.
 */
public final class TransformingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final SingleArgFunction<T, R> transform;

    public TransformingSequence(Sequence<? extends T> source, SingleArgFunction<? super T, ? extends R> transform) {
        this.source = (Sequence<T>) source;
        this.transform = (SingleArgFunction<T, R>) transform;
    }

    @Override
    public Iterator<R> iterator() {
        final class TransformingIterator implements Iterator<R>, MappedMarker, j$.util.Iterator {
            /**
             * Every iterator() call opens a fresh source iterator, so the transform runs again on
             * each pass.
             */
            public final Iterator<T> iterator = TransformingSequence.this.source.iterator();

            @Override
            public void forEachRemaining(Consumer consumer) {
                Iterator$_CC.$default$forEachRemaining(this, consumer);
            }

            @Override
            public void forEachRemaining(java.util.function.Consumer<? super R> consumer) {
                // Converts the java.util consumer and routes it to the other overload, so both
                // share one default implementation.
                forEachRemaining(Consumer$VivifiedWrapper.convert(consumer));
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public R next() {
                // The transform runs once per next() call; exceptions from the source or the
                // transform propagate unchanged.
                return TransformingSequence.this.transform.invoke(iterator.next());
            }

            @Override
            public void remove() {
                // Removal is always refused.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }
}
