package diku.test.quickcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The generators draw within their bounds, both ends included, and Values draws a run of them.
 */
public class QuickcheckTest {

    @Test
    public void valuesDrawARunWithinBothEnds() {
        Set<Integer> drawn = new HashSet<Integer>();
        int count = 0;
        for (int i : new Values<Integer>(new IntegerGenerator(-1, 1))) {
            drawn.add(i);
            count++;
        }
        assertEquals(100, count);
        assertEquals(3, drawn.size());
        assertTrue(drawn.contains(-1) && drawn.contains(1));
    }
}
