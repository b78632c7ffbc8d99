/*
 * Builds random Expressions for property tests. next draws a length from 1 to 10, then that many
 * characters, each from a random index 0 to 61 into CHARACTERS. It wraps the resulting text
 * together with the Expression built from it.
 */
package spreadsheet;

import diku.test.quickcheck.Generator;
import diku.test.quickcheck.IntegerGenerator;

/**
 * Draws expressions from non-empty texts of up to ten letters and digits.
 */
public class DIKUExpressionGenerator implements Generator<DIKUExpressionInfo> {
    private static final String CHARACTERS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private final IntegerGenerator lengths    = new IntegerGenerator(1, 10);
    private final IntegerGenerator characters = new IntegerGenerator(0, CHARACTERS.length() - 1);

    @Override
    public DIKUExpressionInfo next() {
        int length = lengths.next();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; ++i)
            sb.append(CHARACTERS.charAt(characters.next()));
        String text = sb.toString();
        // The same text goes to both objects, so the info's toString shows the Java that builds an
        // equal Expression.
        return new DIKUExpressionInfo(new Expression(text), text);
    }
}
