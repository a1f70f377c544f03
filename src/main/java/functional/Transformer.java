/*
 * Single-method function mapping one T value to an R result.
 */
package functional;

public interface Transformer<T, R> {
    R apply(T t);
}
