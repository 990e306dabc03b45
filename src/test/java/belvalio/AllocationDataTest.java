package belvalio;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import mivalia.XmlParser;

import org.junit.Test;

public class AllocationDataTest {

    /** A currency the user typed into the order settings comes back with the saved settings. */
    @Test
    public void typedEntryIsSavedWithTheSettings() throws Exception {
        Settings saved = new Settings();
        saved.getAllocationData().getEntries().add("EUR");

        Settings loaded = new Settings();
        XmlParser.parse(loaded, saved.getXml());

        assertEquals(Collections.singletonList("EUR"), loaded.getAllocationData().getEntries());
    }
}
