/*
 * Checks Position equality, Expression's truth and length, Spreadsheet's replace-on-equal-position
 * lookup, and that generated infos print as the Java that builds them.
 */
package spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules of the spreadsheet classes and of the values the property tests draw for them.
 */
public class SpreadsheetTest {

    @Test
    public void positionsAreEqualExactlyWhenBothCoordinatesMatch() {
        Position p = new Position(3, 7);
        assertTrue(p.isEqualTo(new Position(3, 7)));
        // Swapped coordinates must not match, so equality depends on order, not just on the two
        // numbers.
        assertFalse(p.isEqualTo(new Position(7, 3)));
        assertFalse(p.isEqualTo(new Position(3, 8)));
        assertFalse(p.isEqualTo(new Position(4, 7)));
    }

    @Test
    public void expressionIsTrueWhenNotEmptyAndCountsItsLength() {
        assertFalse(new Expression("").toBoolean());
        assertEquals(0, new Expression("").toInt());
        assertTrue(new Expression("abc").toBoolean());
        assertEquals(3, new Expression("abc").toInt());
    }

    @Test
    public void spreadsheetGivesTheLastExpressionSetAtAnEqualPosition() {
        Spreadsheet s = new Spreadsheet();
        Expression first = new Expression("a");
        // second has the same text as first, so only assertSame's identity check shows that the
        // later set replaced it.
        Expression second = new Expression("a");
        s.set(new Position(1, 2), first);
        // Setting a second position in between checks that the update still finds the earlier cell
        // by equality.
        s.set(new Position(2, 1), new Expression("b"));
        assertSame(first, s.get(new Position(1, 2)));
        s.set(new Position(1, 2), second);
        assertSame(second, s.get(new Position(1, 2)));
        // A position that was never set yields null rather than an exception.
        assertNull(s.get(new Position(2, 2)));
    }

    @Test
    public void generatedValuesReadAsTheJavaThatBuiltThem() {
        // The values are random, so these checks hold for whatever column and row are drawn.
        DIKUPositionInfo p = new DIKUPositionGenerator().next();
        assertEquals(String.format("new Position(%d, %d)", p.getColumn(), p.getRow()),
                p.toString());
        assertTrue(p.getValue().isEqualTo(new Position(p.getColumn(), p.getRow())));

        DIKUExpressionInfo e = new DIKUExpressionGenerator().next();
        assertTrue(e.toString().matches("new Expression\\(\"[A-Za-z0-9]+\"\\)"));
        assertEquals("new Expression(\"" + e.getText() + "\")", e.toString());
        // An Expression's toInt is its text's length, so it must equal the length of the generated
        // text.
        assertEquals(e.getText().length(), e.getValue().toInt());
    }
}
