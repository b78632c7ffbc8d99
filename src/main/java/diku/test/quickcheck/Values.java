package diku.test.quickcheck;

import java.util.Iterator;

/**
 * A run of values drawn from a generator, for a property test to loop over. Each iteration draws
 * a fresh run.
 */
public class Values<T> implements Iterable<T> {
    private static final int COUNT = 100;

    private final Generator<T> generator;

    public Values(Generator<T> generator) {
        this.generator = generator;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int drawn;

            @Override
            public boolean hasNext() {
                return drawn < COUNT;
            }

            @Override
            public T next() {
                drawn++;
                return generator.next();
            }
        };
    }
}
