package diku.test;

/**
 * A broken property found by a property test. It is an AssertionError, so JUnit counts it as a
 * failed assertion, and its text names the property, the expected result and the actual one.
 */
public class AssertionFailure extends AssertionError {
    private final String property;
    private final String expected;
    private final String actual;

    /**
     * The first argument is 1 at every call; it is taken and not used.
     */
    public AssertionFailure(int number, String property, String expected, String actual) {
        this.property = property;
        this.expected = expected;
        this.actual = actual;
    }

    @Override
    public String toString() {
        return String.format("Property:\n%s\nExpected:\n%s\nActual:\n%s",
                property, expected, actual);
    }
}
