/*
 * Checks parsing of the region setting: comma-separated "id=name" entries, with blanks around ids
 * and names dropped and empty entries skipped. An entry without "=" uses its id as its name. It
 * also checks choosing a region, and that the chosen region is stored in the ini file so the next
 * manager starts with it.
 */
package trader.common.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegionManagerTest {

    @Test
    public void regionsComeFromTheSetting() {
        // The entries "us=America", "eu = Europe", an empty one and "hk" give three regions.
        RegionManager manager = new RegionManager("us=America, eu = Europe,,hk");
        assertEquals(3, manager.getRegions().size());
        assertTrue(manager.isAvailable());
        // America, the first region listed, is expected as the initial selection.
        assertEquals("America", manager.getSelectedRegion().getName());
        // Ids are matched without regard to case, so "EU" selects eu.
        assertTrue(manager.selectRegion("EU"));
        assertEquals("Europe", manager.getSelectedRegion().toString());
        // An unknown id returns false and leaves eu selected.
        assertFalse(manager.selectRegion("xx"));
        assertEquals("eu", manager.getSelectedRegion().getId());
        assertEquals("hk", ((Region) manager.getRegions().get(2)).getName());
    }

    @Test
    public void oneOrNoRegionOffersNoChoice() {
        // A single region offers no choice, so isAvailable is false. With no setting at all,
        // nothing is selected.
        assertFalse(new RegionManager("us=America").isAvailable());
        RegionManager none = new RegionManager(null);
        assertFalse(none.isAvailable());
        assertNull(none.getSelectedRegion());
    }

    @Test
    public void theChosenRegionIsKeptForTheNextStart() throws Exception {
        // Points the ini file at a fresh temporary file so the stored choice stays out of the
        // normal file. The finally block restores the original path.
        belvalio.IniFile.setPath(java.io.File.createTempFile("region", ".ini").getPath());
        try {
            new RegionManager("us=America,eu=Europe").setSelectedRegion(new Region("eu", "Europe"));
            assertEquals("eu", new RegionManager("us=America,eu=Europe").getSelectedRegion().getId());
        } finally {
            belvalio.IniFile.restoreOriginal();
        }
    }
}
