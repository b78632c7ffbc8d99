package spreadsheet;

/**
 * A generated Position with the column and row it was built from. Its text is the Java that
 * built it, such as "new Position(3, 7)".
 */
public class DIKUPositionInfo {
    private final Position value;
    private final int      column;
    private final int      row;

    public DIKUPositionInfo(Position value, int column, int row) {
        this.value = value;
        this.column = column;
        this.row = row;
    }

    public Position getValue() {
        return value;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    @Override
    public String toString() {
        return String.format("new Position(%d, %d)", column, row);
    }
}
