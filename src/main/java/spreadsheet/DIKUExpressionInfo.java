package spreadsheet;

/**
 * A generated Expression with the text it was built from. Its text is the Java that built it,
 * such as "new Expression(\"abc\")".
 */
public class DIKUExpressionInfo {
    private final Expression value;
    private final String     text;

    public DIKUExpressionInfo(Expression value, String text) {
        this.value = value;
        this.text = text;
    }

    public Expression getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return String.format("new Expression(\"%s\")", text);
    }
}
