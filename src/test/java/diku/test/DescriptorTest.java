/*
 * Checks that Descriptor passes quoted messages through and translates JVM descriptors into Java
 * signatures.
 */
package diku.test;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Descriptor reads both forms of a NoSuchMethodError's message.
 */
public class DescriptorTest {

    @Test
    public void readsTheQuotedForm() {
        assertEquals("boolean spreadsheet.Position.isEqualTo(spreadsheet.Position)",
                new Descriptor("'boolean spreadsheet.Position.isEqualTo(spreadsheet.Position)'")
                        .getJavaDescriptor());
    }

    @Test
    public void translatesTheJvmDescriptor() {
        assertEquals("boolean spreadsheet.Position.isEqualTo(spreadsheet.Position)",
                new Descriptor("spreadsheet.Position.isEqualTo(Lspreadsheet/Position;)Z")
                        .getJavaDescriptor());
        assertEquals("java.lang.String[] a.B.m(int, long[][], a.C[], char)",
                new Descriptor("a.B.m(I[[J[La/C;C)[Ljava/lang/String;").getJavaDescriptor());
        // A constructor has the name <init> and return code V, so it reads as void.
        assertEquals("void a.B.<init>()", new Descriptor("a.B.<init>()V").getJavaDescriptor());
    }
}
