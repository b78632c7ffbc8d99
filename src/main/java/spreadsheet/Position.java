package spreadsheet;

/**
 * The position of a cell in a spreadsheet, given by its column and row.
 */
public class Position {
    private final int column;
    private final int row;

    public Position(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public boolean isEqualTo(Position other) {
        return column == other.column && row == other.row;
    }
}
