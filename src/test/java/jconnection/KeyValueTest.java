package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

import jfix.StringListMap;

public class KeyValueTest {

    @Test
    public void repeatedFieldsOfAMessageAreSplitAtTheirFirstEquals() {
        StringListMap map = new StringListMap("55=IBM\u000155=MSFT\u000158=a=b\u0001noValue\u0001");
        assertEquals(Arrays.asList("IBM", "MSFT"), map.get("55"));
        // Only the first '=' separates the name; the rest belongs to the value.
        assertEquals("a=b", map.getFirst("58"));
        // A field without '=' has no value and is left out.
        assertFalse(map.containsKey("noValue"));
    }
}
