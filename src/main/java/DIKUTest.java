/*
 * Runs the spreadsheet test classes through one JUnitCore in a fixed order: positions, then
 * expressions, then the spreadsheet. Every failed test raises the shared failure counter and
 * prints a message to standard error, and the wording of that message depends on the exception
 * type. A missing class, a missing method and a failed assertion each get a short "TEST FAILED"
 * text, and anything else gets a trimmed stack trace. After all three classes have run, a single
 * summary line goes to standard output.
 */
import diku.test.AssertionFailure;
import diku.test.Descriptor;

import java.util.List;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import spreadsheet.DIKUExpressionTest;
import spreadsheet.DIKUPositionTest;
import spreadsheet.DIKUSpreadsheetTest;

public class DIKUTest {
    private JUnitCore core;
    /**
     * Total number of failed tests across every class run so far. It is raised only in
     * reportFailures and read once at the end of run.
     */
    private int      failures;

    private DIKUTest() {
        core = new JUnitCore();
    }

    public static void main(String[] args) {
        new DIKUTest().run();
    }

    private void run() {
        // Each class runs even when an earlier one failed, so one report covers all three classes.
        runTest(DIKUPositionTest.class);
        runTest(DIKUExpressionTest.class);
        runTest(DIKUSpreadsheetTest.class);

        // The count is per failed test method, not per class, so two failures in one class print
        // "Failures: 2.".
        if (0 == failures) {
            System.out.println("So far so good..");
        } else {
            System.out.println(String.format("Failures: %d.", failures));
        }
    }

    private void runTest(Class<?> c) {

        // JUnit catches the test exceptions and collects them in the Result, so nothing thrown by
        // a test reaches this method.
        Result result = core.run(c);
        if (!result.wasSuccessful())
            reportFailures(result.getFailures());
    }

    private void reportFailures(List<Failure> failureList) {
        for (Failure f : failureList) {
            failures++;
            reportFailure(f);
        }
    }

    private void reportFailure(Failure failure) {
        Throwable exception = failure.getException();
        // These checks are ordered by how specific the message can be. A test that calls a class
        // or method that is not there is reported as missing, and not as an error with a stack
        // trace.
        if (exception instanceof NoClassDefFoundError)
            reportNoClassDefFoundError((NoClassDefFoundError) exception);

        else if (exception instanceof NoSuchMethodError)
            reportNoSuchMethodError((NoSuchMethodError) exception);

        else if (exception instanceof AssertionFailure)
            reportAssertionFailure((AssertionFailure) exception);

        else {
            StringBuilder sb = new StringBuilder(String.format(
                    "UNEXPECTED:\n %s\n",
                    exception));
            StackTraceElement [] stack = exception.getStackTrace();

            /* Only show frames up to the first one from the test code. */
            for (StackTraceElement se : stack) {
                String stackTraceLine = se.toString();
                // The match ignores case. Frames from spreadsheet.Expression are printed, and
                // printing stops at the first frame of spreadsheet.DIKUExpressionTest. If the very
                // first frame already matches, only the exception line is printed.
                if (stackTraceLine.toLowerCase().indexOf("diku") != -1)
                    break;
                sb.append(String.format("  %s\n", stackTraceLine));
            }
            reportError(sb.toString());
        }
    }

    private void reportNoClassDefFoundError(
            NoClassDefFoundError e) {
        // The JVM message uses internal slash form, so "spreadsheet/Position" becomes
        // "spreadsheet.Position".
        String className = e.getMessage().replace("/", ".");
        reportError(String.format(
                "TEST FAILED:\nMissing class %s.", className));
    }

    private void reportNoSuchMethodError(
            NoSuchMethodError e) {
        // The raw error message is handed to Descriptor, and the text that getJavaDescriptor
        // returns is reported in its place.
        String javaDescriptor = new Descriptor(e.getMessage()).getJavaDescriptor();
        reportError(String.format(
                "TEST FAILED:\nMissing %s.", javaDescriptor));
    }

    private void reportAssertionFailure(AssertionFailure e) {
        reportError(String.format("TEST FAILED:\n%s", e));
    }

    private void reportError(String errorMessage) {
        System.err.println(errorMessage);
    }
}
