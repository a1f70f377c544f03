/*
 * Single-method callback that takes one T value and returns nothing.
 */
package functional;

public interface ValueConsumer<T> {
    void accept(T t);
}
