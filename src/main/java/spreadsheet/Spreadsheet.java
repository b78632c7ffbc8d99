package spreadsheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of expressions by position. Positions are matched with isEqualTo, so a position equal to
 * one already set names the same cell.
 */
public class Spreadsheet {
    private final List<Position>   positions   = new ArrayList<Position>();
    private final List<Expression> expressions = new ArrayList<Expression>();

    public void set(Position position, Expression expression) {
        int i = indexOf(position);
        if (i == -1) {
            positions.add(position);
            expressions.add(expression);
        } else {
            expressions.set(i, expression);
        }
    }

    /**
     * Gives the expression last set at an equal position, or null for a cell never set.
     */
    public Expression get(Position position) {
        int i = indexOf(position);
        return i == -1 ? null : expressions.get(i);
    }

    private int indexOf(Position position) {
        for (int i = 0; i < positions.size(); ++i) {
            if (positions.get(i).isEqualTo(position))
                return i;
        }
        return -1;
    }
}
