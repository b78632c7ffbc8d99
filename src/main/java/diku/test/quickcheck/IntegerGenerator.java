/*
 * Draws random integers from a closed range for property tests. next adds min to
 * Random.nextInt(max - min + 1); for example, min -1 and max 1 give nextInt(3), so -1, 0 or 1.
 */
package diku.test.quickcheck;

import java.util.Random;

/**
 * Draws integers uniformly from min to max, both included.
 */
public class IntegerGenerator implements Generator<Integer> {
    private final Random random = new Random();
    private final int    min;
    private final int    max;

    public IntegerGenerator(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public Integer next() {
        return min + random.nextInt(max - min + 1);
    }
}
