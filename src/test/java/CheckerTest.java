/*
 * Runs DIKUTest's main in a fresh class loader and checks what it prints to standard output and
 * error. check compiles any replacement sources into a temporary folder. It puts that folder ahead
 * of the build's classes on the loader's path and can make one class name unloadable. Each test
 * then compares the captured text against the expected report.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.hamcrest.Matcher;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs DIKUTest as a user would, on the project's own spreadsheet classes and on broken ones that
 * are hidden or replaced in a class loader of its own, and reads what it prints.
 */
public class CheckerTest {
    /**
     * This fragment is an unfinished Position class with no closing brace; each test appends
     * getRow, an optional isEqualTo, and the brace.
     */
    private static final String POSITION = "package spreadsheet; public class Position {"
            + " private int column, row;"
            + " public Position(int column, int row) { this.column = column; this.row = row; }"
            + " public int getColumn() { return column; }";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String out;
    private String err;

    @Test
    public void passesOnTheProjectsClasses() throws Exception {
        // With null, no class is hidden and no sources are given, so only the project's own
        // classes are loaded.
        check(null);
        assertEquals("So far so good..\n", out);
        assertEquals("", err);
    }

    @Test
    public void reportsMissingClass() throws Exception {
        // Hiding Spreadsheet must both count failures and name the absent class in the report.
        check("spreadsheet.Spreadsheet");
        assertEquals("Failures: 3.\n", out);
        assertTrue(err.contains("TEST FAILED:\nMissing class spreadsheet.Spreadsheet.\n"));
    }

    @Test
    public void reportsMissingMethod() throws Exception {
        // The class compiles without isEqualTo, so the report must give the method as Java writes
        // it, whichever message form the JVM uses.
        check(null, POSITION + " public int getRow() { return row; } }");
        assertTrue(err.contains("TEST FAILED:\n"
                + "Missing boolean spreadsheet.Position.isEqualTo(spreadsheet.Position).\n"));
    }

    @Test
    public void reportsBrokenProperty() throws Exception {
        // Here getRow returns the column. The regex's back-references make the expected value the
        // row (\2) and the actual value the column (\1) of one drawn position.
        check(null, POSITION + " public int getRow() { return column; }"
                + " public boolean isEqualTo(Position p) {"
                + " return column == p.column && row == p.row; } }");
        assertEquals("Failures: 1.\n", out);
        assertTrue(err.matches("TEST FAILED:\nProperty:\nfor all x, y in int:\n(?:.*\n)*"
                + "Expected:\nnew Position\\((\\d+), (\\d+)\\)\\.getRow\\(\\) ~> \\2\n"
                + "Actual:\nnew Position\\(\\1, \\2\\)\\.getRow\\(\\) ~> \\1\n"));
    }

    @Test
    public void reportsUnexpectedExceptionUpToTheTest() throws Exception {
        // The whole source is on one line, which is why the expected trace frame reads
        // Spreadsheet.java:1.
        check(null, "package spreadsheet; public class Spreadsheet {"
                + " public void set(Position p, Expression e) { }"
                + " public Expression get(Position p) {"
                + " throw new IllegalStateException(\"no\"); } }");
        assertEquals("Failures: 2.\n", out);
        assertTrue(err.startsWith("UNEXPECTED:\n java.lang.IllegalStateException: no\n"
                + "  spreadsheet.Spreadsheet.get(Spreadsheet.java:1)\n\n"));
        // The trace printed for the exception must leave out frames from DIKU classes.
        assertFalse(err.contains("DIKU"));
    }

    /**
     * Runs DIKUTest on the build's classes, with the class named hidden and the sources given
     * compiled in place of the project's own, and keeps what it prints.
     */
    private void check(final String hidden, String... sources) throws Exception {
        File classes = new File(location(DIKUTest.class).toURI());
        File replaced = folder.newFolder();
        for (String source : sources) {
            // The file takes the public class's name, as javac requires, and each gets its own
            // folder so names cannot collide.
            String name = source.replaceAll("(?s).*public class (\\w+).*", "$1");
            File file = new File(folder.newFolder(), name + ".java");
            Files.write(file.toPath(), source.getBytes(StandardCharsets.UTF_8));
            // Compiling against the build's classes lets replacement sources refer to Position and
            // Expression.
            ToolProvider.getSystemJavaCompiler().run(null, null, null,
                    "-d", replaced.getPath(), "-cp", classes.getPath(), file.getPath());
        }

        // The replaced folder comes first, so its classes are found before the project's versions
        // of the same names.
        URL[] path = {replaced.toURI().toURL(), location(DIKUTest.class), location(Test.class),
            location(Matcher.class)};
        // The parent is the platform loader, so application classes are not delegated upward and
        // are found through this path and findClass.
        ClassLoader platform = ClassLoader.getSystemClassLoader().getParent();
        ClassLoader loader = new URLClassLoader(path, platform) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                // Refusing the hidden name makes it look absent even though its class file is on
                // the path.
                if (name.equals(hidden))
                    throw new ClassNotFoundException(name);
                return super.findClass(name);
            }
        };

        // The original streams are restored in finally, so a failure thrown by main does not leave
        // output redirected.
        PrintStream stdout = System.out;
        PrintStream stderr = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(outBytes, true, "UTF-8"));
        System.setErr(new PrintStream(errBytes, true, "UTF-8"));
        try {
            // The cast to Object passes the empty array as the single argument rather than
            // spreading it as varargs.
            loader.loadClass("DIKUTest").getMethod("main", String[].class)
                    .invoke(null, (Object) new String[0]);
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        out = outBytes.toString("UTF-8");
        err = errBytes.toString("UTF-8");
    }

    private static URL location(Class<?> c) {
        // This gives the directory or jar holding the class, used both as the compile classpath
        // and as a loader path entry.
        return c.getProtectionDomain().getCodeSource().getLocation();
    }
}
