package diku.test;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the message of a NoSuchMethodError into the method as Java writes it, such as
 * "boolean spreadsheet.Position.isEqualTo(spreadsheet.Position)". JDK 11 and later give that
 * text in quotes; older JVMs give the JVM descriptor, here
 * "spreadsheet.Position.isEqualTo(Lspreadsheet/Position;)Z".
 */
public class Descriptor {
    private static final String   PRIMITIVE_CODES = "BCDFIJSVZ";
    private static final String[] PRIMITIVE_NAMES = {
        "byte", "char", "double", "float", "int", "long", "short", "void", "boolean"
    };
    /** A type in a JVM descriptor: its array dimensions, then a class name or a primitive code. */
    private static final Pattern TYPE =
            Pattern.compile("(\\[*)(?:L([^;]+);|([" + PRIMITIVE_CODES + "]))");

    private final String message;

    public Descriptor(String message) {
        this.message = message;
    }

    public String getJavaDescriptor() {
        if (message.startsWith("'"))
            return message.substring(1, message.length() - 1);

        int open = message.indexOf('(');
        int close = message.indexOf(')');
        Matcher type = TYPE.matcher(message);

        List<String> parameters = new ArrayList<String>();
        type.region(open + 1, close);
        while (type.find())
            parameters.add(javaType(type));

        type.region(close + 1, message.length());
        type.find();
        return String.format("%s %s(%s)",
                javaType(type), message.substring(0, open), String.join(", ", parameters));
    }

    private static String javaType(Matcher type) {
        StringBuilder sb = new StringBuilder(type.group(2) != null
                ? type.group(2).replace('/', '.')
                : PRIMITIVE_NAMES[PRIMITIVE_CODES.indexOf(type.group(3))]);
        for (int i = 0; i < type.group(1).length(); ++i)
            sb.append("[]");
        return sb.toString();
    }
}
