/*
 * Checks Position against generated column/row pairs. Each DIKUPositionInfo holds a Position
 * together with the coordinates it was built from. getColumn and getRow must return those
 * coordinates. isEqualTo must be true for a separately built Position with the same coordinates
 * and false when either coordinate differs. The class must also expose no public fields. A new
 * generator is created before each test method.
 */
package spreadsheet;

import diku.test.AssertionFailure;
import diku.test.quickcheck.Values;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

public class DIKUPositionTest {

    private DIKUPositionGenerator dikuPositionGenerator;

    @Before
    public void initializePositionGenerator() {
        dikuPositionGenerator = new DIKUPositionGenerator();
    }

    @Test
    public void testGetColumn() {
        Values<DIKUPositionInfo> v = new Values<DIKUPositionInfo>(dikuPositionGenerator);

        for (DIKUPositionInfo i : v) {
            // The recorded column is the expected answer, and the Position's own getter is the
            // value being tested.
            int expected = i.getColumn();

            Position p = i.getValue();
            int actual = p.getColumn();

            if (actual != expected)
                throw new AssertionFailure(
                        1,
                        "for all x, y in int >= 0:\n" +
                                "new Position(x, y).getColumn() == " +
                                "x",
                        String.format("%s.getColumn() ~> %d", i, expected),
                        String.format("%s.getColumn() ~> %d", i, actual)
                        );
        }
    }

    @Test
    public void testGetRow() {
        Values<DIKUPositionInfo> v = new Values<DIKUPositionInfo>(dikuPositionGenerator);

        for (DIKUPositionInfo i : v) {
            // The row is checked the same way as the column, against the coordinates recorded in
            // the info object.
            int expected = i.getRow();

            Position p = i.getValue();
            int actual = p.getRow();

            if (actual != expected)
                throw new AssertionFailure(
                        1,
                        "for all x, y in int:\n" +
                                "if (x >= 0 && y >= 0) then\n" +
                                "new Position(x, y).getRow() == " +
                                "y",
                        String.format("%s.getRow() ~> %d", i, expected),
                        String.format("%s.getRow() ~> %d", i, actual)
                        );
        }
    }

    @Test
    public void testIsEqualTo() {
        Values<DIKUPositionInfo> v = new Values<DIKUPositionInfo>(dikuPositionGenerator);

        for (DIKUPositionInfo i : v) {
            // The comparison is against a newly built object, so isEqualTo must compare
            // coordinates and not identity. For example, Position(3, 5) must equal a second new
            // Position(3, 5).
            boolean isEqual = i.getValue().isEqualTo(new Position(i.getColumn(), i.getRow()));

            if (!isEqual)
                throw new AssertionFailure(
                        1,
                        "for all x, y in int >= 0:\n" +
                                "new Position(x1, y1).isEqualTo(" +
                                "new Position(x2, y2))\n" +
                                "if and only if " +
                                "x1 == x2 && y1 == y2",
                        String.format("%s.isEqualTo(%1$s) ~> true", i),
                        String.format("%s.isEqualTo(%1$s) ~> false", i)
                        );
        }
    }

    @Test
    public void testNotIsEqualTo() {
        Values<DIKUPositionInfo> v = new Values<DIKUPositionInfo>(dikuPositionGenerator);

        for (DIKUPositionInfo i : v) {
            DIKUPositionInfo i2 = null;
            /* Draw positions until one differs from i. */
            do
                i2 = dikuPositionGenerator.next();
            while (i2.getColumn() == i.getColumn() && i2.getRow() == i.getRow());

            // Any pair that reaches here differs in column or row, so a true result breaks the
            // rule.
            boolean isEqual = i.getValue().isEqualTo(i2.getValue());

            if (isEqual)
                throw new AssertionFailure(
                        1,
                        "for all x1, x2, y1, y2 in int >= 0:\n" +
                                "new Position(x1, y1).isEqualTo(" +
                                "new Position(x2, y2))\n" +
                                "if and only if " +
                                "x1 == x2 && y1 == y2",
                        String.format("%s.isEqualTo(%s) ~> false", i, i2),
                        String.format("%s.isEqualTo(%s) ~> true", i, i2)
                        );
        }
    }

    @Test
    public void testPrivates() {
        // As with Expression, any public field, including an inherited one, fails. Only the first
        // name found is reported.
        Field[] fields = Position.class.getFields();

        /* getFields() only returns public fields, so any entry is a failure. */
        for (int i = 0; i < fields.length; ++i) {
            String fieldName = fields[i].getName();

            throw new AssertionFailure(
                    1,
                    "Position is reliable.",
                    String.format("Position.%s is private", fieldName),
                    String.format("Position.%s is public", fieldName)
                    );
        }
    }
}
