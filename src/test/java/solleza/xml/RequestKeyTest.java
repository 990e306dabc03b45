/*
 * Checks the RequestKey text form base:id:qualifier#options. parse reads back every part that
 * toString writes, and the parsed key equals the first one. Text without separators is all base
 * key, with null parts, and prints unchanged.
 */
package solleza.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RequestKeyTest {

    @Test
    public void parseReadsBackWhatToStringWrites() {
        RequestKey key = new RequestKey("chart7", "12", "graphA");
        key.setOptions("rth");
        RequestKey parsed = RequestKey.parse(key.toString());
        assertEquals("chart7", parsed.getBaseKey());
        assertEquals("12", parsed.getId());
        assertEquals("graphA", parsed.getQualifier());
        assertEquals("rth", parsed.getOptions());
        assertEquals(key, parsed);
    }

    @Test
    public void keyWithoutSeparatorsIsAllBaseKey() {
        RequestKey parsed = RequestKey.parse("adjustments3");
        assertEquals("adjustments3", parsed.getBaseKey());
        assertNull(parsed.getId());
        assertNull(parsed.getQualifier());
        assertNull(parsed.getOptions());
        assertEquals("adjustments3", parsed.toString());
    }

    @Test
    public void rekeyingKeepsIdQualifierAndOptions() {
        // The way a wrapped handler sends a request under its own base key and maps it back.
        RequestKey original = RequestKey.parse("chart1:5:g#x");
        // Only the base key changes: id 5, qualifier g and options x carry over, giving
        // adjustments1:5:g#x.
        RequestKey replaced = new RequestKey("adjustments1", original.getId(), original.getQualifier());
        replaced.setOptions(original.getOptions());
        assertEquals("adjustments1:5:g#x", replaced.toString());
    }
}
