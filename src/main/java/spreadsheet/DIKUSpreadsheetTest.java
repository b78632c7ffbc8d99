/*
 * Exercises Spreadsheet with a random number of operations on generated positions and expressions.
 * The first two tests pass as long as get and set throw nothing. The third test requires that get
 * returns the very object just stored by set at that position. Fresh generators, including the
 * count generator built with 50 and 100, are set up before each test method.
 */
package spreadsheet;

import diku.test.AssertionFailure;
import diku.test.quickcheck.IntegerGenerator;

import org.junit.Before;
import org.junit.Test;

public class DIKUSpreadsheetTest {
    private IntegerGenerator        integerGenerator;
    private DIKUPositionGenerator   dikuPositionGenerator;
    private DIKUExpressionGenerator dikuExpressionGenerator;

    @Before
    public void initializeGenerators() {
        integerGenerator = new IntegerGenerator(50, 100);

        dikuPositionGenerator = new DIKUPositionGenerator();

        dikuExpressionGenerator = new DIKUExpressionGenerator();
    }

    @Test
    public void testGetDoesNotFail() {
        // The number of operations is drawn once per test method, so one run uses one count
        // throughout.
        int size = integerGenerator.next();
        Spreadsheet s = new Spreadsheet();

        for (int i = 0; i < size; ++i) {
            Position p = dikuPositionGenerator.next().getValue();
            // The result is discarded and nothing has been set, so every call reads an empty cell.
            // The test fails only if get throws.
            s.get(p);
        }
    }

    @Test
    public void testSetDoesNotFail() {
        int size = integerGenerator.next();
        Spreadsheet s = new Spreadsheet();
        Position p = null;
        Expression e = null;

        for (int i = 0; i < size; ++i) {
            p = dikuPositionGenerator.next().getValue();
            e = dikuExpressionGenerator.next().getValue();
            // Only the absence of an exception is checked. The spreadsheet keeps growing across
            // iterations and may receive repeated positions.
            s.set(p, e);
        }
    }

    @Test
    public void testGetSet() {
        int size = integerGenerator.next();
        Spreadsheet s = new Spreadsheet();
        DIKUPositionInfo dikuPositionInfo = null;
        DIKUExpressionInfo dikuExpressionInfo = null;
        Expression e = null;
        Position p = null;


        for (int i = 0; i < size; ++i) {
            dikuPositionInfo = dikuPositionGenerator.next();
            dikuExpressionInfo = dikuExpressionGenerator.next();

            e = dikuExpressionInfo.getValue();
            p = dikuPositionInfo.getValue();

            // One spreadsheet collects every pair across the loop. If a position repeats, the
            // check below requires the newest expression to win.
            s.set(p, e);

            // The reference comparison means get must return the same Expression instance that was
            // stored, not an equal copy.
            if (s.get(p) != e)
                throw new AssertionFailure(
                        1,
                        "for any p in Position and e in Expression:\n" +
                                "new Spreadsheet().set(p, e).get(p) == e",
                        String.format(
                                "Position p = %1$s;\n" +
                                        "Expression e = %2$s;\n" +
                                        "new Spreadsheet().set(p, e).get(p) == e ~> true",
                                        dikuPositionInfo, dikuExpressionInfo),
                                        String.format(
                                                "Position p = %1$s;\n" +
                                                "Expression e = %2$s;\n" +
                                                "new Spreadsheet().set(p, e).get(p) == e ~> false",
                                                dikuPositionInfo, dikuExpressionInfo));
        }
    }
}
