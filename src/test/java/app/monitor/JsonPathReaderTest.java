/*
 * Sets down JsonPathReader's rules: slash-separated paths step through object keys and array
 * indexes, strings convert to numbers and booleans, a failed read returns the given default, and
 * problems gather in getErrors.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JsonPathReaderTest {

    @Test
    public void readsValuesByPathThroughObjectsAndArraysConvertingTypes() {
        JsonPathReader reader = new JsonPathReader(
                "{\"a\":{\"list\":[{\"n\":\"x\"},[1,2]],\"num\":\"3.9\",\"flag\":\"false\",\"on\":1}}");
        assertEquals("x", reader.getString("a/list/0/n", "d"));
        assertEquals(2, reader.getInt("a/list/1/1", -1));
        // The string "3.9" read as an int gives 3, so the fraction is dropped, not rounded.
        assertEquals(3, reader.getInt("a/num", 0));
        assertEquals(3.9, reader.getDouble("a/num", 0), 1e-9);
        assertFalse(reader.getBoolean("a/flag", true));
        // A numeric string such as "3.9" reads as true, while the string "false" reads as false.
        assertTrue(reader.getBoolean("a/num", false));
        assertTrue(reader.getBoolean("a/on", false));
        assertEquals(2, reader.getArrayLength("a/list"));
        assertEquals(-1, reader.getArrayLength("a/num"));
        assertEquals(1, new JsonPathReader("[{\"k\":1}]").getInt("0/k", 0));
        assertEquals("", reader.getErrors());
    }

    @Test
    public void missingOrInvalidValuesGiveDefaultsAndListErrors() {
        JsonPathReader reader = new JsonPathReader("{\"list\":[1],\"word\":\"yes\"}");
        assertEquals("d", reader.getString("missing", "d"));
        assertEquals("a missing key is no error", "", reader.getErrors());
        assertEquals(7, reader.getInt("list/5", 7));
        assertTrue(reader.getBoolean("word", true));
        // Only the out-of-range index and the non-boolean "yes" count as errors; they are listed
        // in the order of the reads and joined by " ; ".
        assertEquals("invalid final array index 5 ; not a valid boolean string \"yes\"", reader.getErrors());

        JsonPathReader broken = new JsonPathReader("{oops");
        assertEquals(4, broken.getInt("a", 4));
        assertTrue(broken.getErrors().startsWith("invalid input JSON string"));
    }
}
