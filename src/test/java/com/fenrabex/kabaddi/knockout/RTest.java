/*
 * Checks that every int id in the compiled R class appears, with the same name and value, in a
 * symbol table freshly generated by aapt.
 */
package com.fenrabex.kabaddi.knockout;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.Test;

public class RTest {

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // aapt must be on the PATH and exit 0; --output-text-symbols writes target/R.txt for the
        // loop below.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
            "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
            "-F", "target/app.ap_", "-J", "target", "--output-text-symbols", "target").inheritIO().start().waitFor());
        var symbols = Files.readAllLines(Paths.get("target/R.txt"));
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Skips int[] fields, which R.txt lists in a different form.
                if (field.getType() != int.class) continue;
                // Styleable ints are printed in decimal, other ids as eight-digit hex, so the
                // value 16 gives "0x00000010".
                String line = String.format("int %s %s " + (type == R.styleable.class ? "%d" : "0x%08x"),
                    type.getSimpleName(), field.getName(), field.getInt(null));
                assertTrue(line, symbols.contains(line));
            }
        }
    }
}
