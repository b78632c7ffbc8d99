/*
 * Checks Expression against the rule that its truth value and integer value follow from its source
 * text. toBoolean must be true exactly when the text is non-empty, and toInt must equal the text
 * length. Each rule is checked over generated expressions and again on the empty string, and the
 * class must expose no public fields. A fresh generator is created before every test method, so
 * the test methods share no generator state.
 */
package spreadsheet;

import diku.test.AssertionFailure;
import diku.test.quickcheck.Values;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

public class DIKUExpressionTest {

    private DIKUExpressionGenerator dikuExpressionGenerator;

    @Before
    public void initializeExpressionGenerator() {
        dikuExpressionGenerator = new DIKUExpressionGenerator();
    }

    @Test
    public void testToBooleanNonEmpty() {
        // Values pulls expression/text pairs from the generator. The first pair that breaks the
        // rule throws, which ends the loop.
        Values<DIKUExpressionInfo> v = new Values<DIKUExpressionInfo>(dikuExpressionGenerator);

        for (DIKUExpressionInfo t : v)
            testToBooleanAux(t);
    }

    @Test
    public void testToBooleanEmpty() {
        // The empty text is built directly because it is the one case where toBoolean must be
        // false and toInt must be 0.
        Expression e = new Expression("");
        DIKUExpressionInfo i = new DIKUExpressionInfo(e, "");
        testToBooleanAux(i);
    }

    private void testToBooleanAux(DIKUExpressionInfo i) {
        // For the text "abc" the expected value is true, and for "" it is false.
        boolean expected = i.getText().length() > 0;

        boolean actual = i.getValue().toBoolean();

        // The failure carries the rule, the expected result and the actual result. The expected
        // and actual values are concatenated into the format string, not passed as arguments.
        if (expected != actual)
            throw new AssertionFailure(
                    1,
                    "for all String instances s\n" +
                            "new Expression(s).toBoolean() == " +
                            "s.length() > 0",
                    String.format(
                            "%s.toBoolean() ~> " + expected,
                            i),
                    String.format(
                            "%s.toBoolean() ~> " + actual,
                            i));

    }

    @Test
    public void testToIntNonEmpty() {
        Values<DIKUExpressionInfo> v = new Values<DIKUExpressionInfo>(dikuExpressionGenerator);

        for (DIKUExpressionInfo i : v)
            testToIntAux(i);
    }

    @Test
    public void testToIntEmpty() {
        Expression e = new Expression("");
        DIKUExpressionInfo i = new DIKUExpressionInfo(e, "");
        testToIntAux(i);
    }

    private void testToIntAux(DIKUExpressionInfo i) {
        // For the text "abc" toInt must give 3, and for "" it must give 0.
        int expected = i.getText().length();

        int actual = i.getValue().toInt();

        if (expected != actual)
            throw new AssertionFailure(
                    1,
                    "for all String instances s\n" +
                            "new Expression(s).toInt() == " +
                            "s.length()",
                    String.format(
                            "%s.toInt() ~> " + expected,
                            i),
                    String.format(
                            "%s.toInt() ~> " + actual,
                            i));
    }

    @Test
    public void testPrivates() {
        // getFields also returns public fields inherited from superclasses and interfaces, so
        // those fail the test too. Because the first field found throws, at most one name is
        // reported.
        Field[] fields = Expression.class.getFields();

        /* getFields() only returns public fields, so any entry is a failure. */
        for (int i = 0; i < fields.length; ++i) {
            String fieldName = fields[i].getName();

            throw new AssertionFailure(
                    1,
                    "Expression is reliable.",
                    String.format("Expression.%s is private", fieldName),
                    String.format("Expression.%s is public", fieldName)
                    );
        }
    }
}
