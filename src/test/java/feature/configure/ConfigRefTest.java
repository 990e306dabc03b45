/*
 * Checks how ConfigRef entries are built from mixed vectors, sorted by name, read by nameOf and
 * keyOf, and reused as shared constants when looked up by name.
 */
package feature.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class ConfigRefTest {

    @Test
    public void accountNamesBecomeSortableComboEntries() {
        // The vector mixes a plain string, a map entry whose key becomes the name, a null and an
        // existing ConfigRef. The null is dropped, leaving 3 entries.
        Vector pairs = new Vector(Arrays.asList(new Object[] {"U2", new AbstractMap.SimpleEntry("U1", "x"), null, ConfigRef.of("U3")}));
        ConfigRef[] refs = ConfigRef.fromVector(pairs);
        // Natural ordering is by name: U1, U2, U3.
        Arrays.sort(refs);
        assertEquals(3, refs.length);
        assertEquals("U1", refs[0].getName());
        assertEquals("U2", refs[1].getName());
        assertEquals(ConfigRef.of("U3"), refs[2]);
        // A null array of names gives an empty array, not null.
        assertEquals(0, ConfigRef.ofNames(null).length);
    }

    @Test
    public void onlyConfigEntriesHaveANameOrKey() {
        assertEquals("U1", ConfigRef.nameOf(new ConfigRef("U1")));
        assertEquals("U1", ConfigRef.keyOf(new ConfigRef("U1")));
        // Anything that is not a ConfigRef, including a plain string or null, has no name or key.
        assertNull(ConfigRef.nameOf("U1"));
        assertNull(ConfigRef.keyOf(null));
    }

    @Test
    public void sharedEntriesAreReusedByName() {
        // Given their names, of and forName return the shared ALL and DEFAULT instances themselves
        // rather than new entries.
        assertSame(ConfigRef.ALL, ConfigRef.of(ConfigRef.ALL.getName()));
        assertSame(ConfigRef.DEFAULT, ConfigRef.forName(ConfigRef.DEFAULT.toString()));
    }
}
