/*
 * Tests LocationTree, parsed from XML of four locations, three of them selected by default. There
 * are two US stock locations, a Europe location in both STK and ETF, and a futures location.
 * Instruments are parsed the same way from a type and a group. The tests trace how selected
 * locations become a query string and how toggling changes the joined values and the all-locations
 * checks. They also cover how a scan-type map enables or disables locations, and how an instrument
 * with no group falls back to its own type code.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import mivalia.XmlParser;

public class LocationTreeTest {

    /**
     * Builds one Location element; groups is a comma-separated list.
     */
    private static String location(String name, String code, String groups, boolean selected) {
        return "<Location><m_displayName>" + name + "</m_displayName><m_locationCode>" + code
                + "</m_locationCode><m_groups>" + groups + "</m_groups><m_selectedByDefault>" + selected
                + "</m_selectedByDefault></Location>";
    }

    private static LocationTree tree() throws Exception {
        LocationTree tree = new LocationTree();
        XmlParser.parse(tree, "<LocationTree>"
                + location("US major", "STK.US.MAJOR", "STK", true)
                + location("US minor", "STK.US.MINOR", "STK", false)
                + location("Europe", "STK.EU", "STK,ETF", true)
                + location("Futures", "FUT.US", "FUT", true)
                + "</LocationTree>");
        return tree;
    }

    private static Instrument instrument(String type, String group) throws Exception {
        Instrument instrument = new Instrument();
        XmlParser.parse(instrument, "<Instrument><m_name>" + type + "</m_name><m_type>" + type
                + "</m_type><m_group>" + group + "</m_group></Instrument>");
        return instrument;
    }

    @Test
    public void theSelectedLocationsOfAnInstrumentMakeTheQuery() throws Exception {
        LocationTree tree = tree();
        Instrument stocks = instrument("STK", "STK");
        // The instrument's location codes come from its group, here the single code STK.
        assertEquals(Collections.singleton("STK"), stocks.getLocationCodes(tree));
        // Of the three STK locations, only the two selected by default appear, in tree order; US
        // minor is left out.
        assertEquals("STK.US.MAJOR,STK.EU", tree.buildQueryString(stocks.getLocationCodes(tree), false));
        // Three locations belong to STK: both US ones and Europe.
        assertEquals(3, tree.filterByInstrument(stocks, false).size());

        // Selecting US minor leaves every location selected.
        tree.getLocation(1).toggleSelected();
        // Selected codes are listed per group, with groups separated by semicolons: three for STK,
        // only Europe for ETF, only futures for FUT.
        assertEquals("STK.US.MAJOR,STK.US.MINOR,STK.EU;STK.EU;FUT.US", tree.joinGValues(null));
        assertTrue(tree.allNLocations());
        // Deselecting US major leaves the tree neither fully selected nor as it was loaded.
        tree.getLocation(0).toggleSelected();
        assertFalse(tree.allNLocations());
        assertFalse(tree.allLocationsUnchanged());
    }

    @Test
    public void aScanTypeFilterDisablesTheLocationsItDoesNotAllow() throws Exception {
        LocationTree tree = tree();
        Map filter = new HashMap();
        filter.put("STK", new HashSet(Collections.singleton("STK.US.MAJOR")));
        // The map allows only US major for STK.
        tree.applyMap(filter);
        assertTrue(tree.getLocation(0).isActive());
        // US minor is in STK only and is not in the allowed set, so it is disabled.
        assertFalse(tree.getLocation(1).isEnabled());
        // Europe also belongs to ETF, for which the filter says nothing.
        assertTrue(tree.getLocation(2).isEnabled());
        // Futures is not in the STK group, so the map leaves it enabled.
        assertTrue(tree.getLocation(3).isEnabled());
        // With US minor disabled, the STK query still gives the two selected locations.
        assertEquals("STK.US.MAJOR,STK.EU", tree.buildQueryString(Collections.singleton("STK"), false));
    }

    @Test
    public void anInstrumentWithoutGroupsBelongsToItsOwnCode() throws Exception {
        LocationTree tree = tree();
        // An empty group string.
        Instrument futures = instrument("FUT", "");
        Set groups = futures.getGroupIds();
        // With no group, the group set is the instrument's own type code.
        assertEquals(Collections.singleton("FUT"), groups);
        // describeLocations gives the display name of the one matching location.
        assertEquals("Futures", tree.describeLocations(groups));
        assertFalse(futures.hasLocationFilter());
        // A separately parsed instrument with type and group STK equals Instrument.STANDARD, so
        // equality is not by identity.
        assertEquals(Instrument.STANDARD, instrument("STK", "STK"));
    }
}
