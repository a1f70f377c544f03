/*
 * Single-method predicate that answers true or false for one T value.
 */
package functional;

public interface Filter2<T> {
    boolean test(T t);
}
