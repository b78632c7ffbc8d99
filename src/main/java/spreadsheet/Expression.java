package spreadsheet;

/**
 * The text held in a spreadsheet cell. It counts as true when it is not empty, and as its length
 * when read as a number.
 */
public class Expression {
    private final String text;

    public Expression(String text) {
        this.text = text;
    }

    public boolean toBoolean() {
        return !text.isEmpty();
    }

    public int toInt() {
        return text.length();
    }
}
