package diku.test.quickcheck;

/**
 * A source of random test values.
 */
public interface Generator<T> {
    T next();
}
