/*
 * Covers how AdvancedFilter holds scanner filter values. The tests check which inputs count as
 * unset, how stored numbers and text read back as strings, and how toFilter builds the scan Filter
 * with an optional stock type code. They also check that copies and the settings file keep the
 * values.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdvancedFilterTest {

    @Test
    public void unsetAndBlankValuesAreNotHeld() {
        AdvancedFilter f = new AdvancedFilter();
        // The largest double and long, null text and a whitespace-only string are all treated as
        // unset, so none of these four calls leaves an entry.
        f.putValue("abovePrice", Double.MAX_VALUE);
        f.putValue("volumeAbove", Long.MAX_VALUE);
        f.putText("spRatingAbove", null);
        f.setValue("couponRateAbove", "  ");
        assertTrue(f.isEmpty());

        f.putValue("abovePrice", 5.5);
        f.putValue("volumeAbove", 1000L);
        // Surrounding spaces are trimmed before the value is stored.
        f.setValue("maturityDateAbove", " 20270101 ");
        // Numbers read back in string form: 5.5 gives "5.5" and 1000L gives "1000".
        assertEquals("5.5", f.getValue("abovePrice"));
        assertEquals("1000", f.getValue("volumeAbove"));
        assertEquals("20270101", f.getValue("maturityDateAbove"));

        // Setting an empty string removes the earlier value.
        f.setValue("abovePrice", "");
        assertNull(f.getValue("abovePrice"));
    }

    @Test
    public void theScanFilterCarriesTheStockTypeOnlyWhenOneIsChosen() {
        AdvancedFilter f = new AdvancedFilter();
        f.putValue("abovePrice", 2.0);
        // Without a chosen stock type, the filter has no entry under STOCK_TYPE_CODE.
        assertNull(f.toFilter().get(AdvancedFilter.STOCK_TYPE_CODE));
        f.setStockTypeFilter(StockTypeFilter.ETF);
        Filter filter = f.toFilter();
        assertEquals("ETF", filter.get(AdvancedFilter.STOCK_TYPE_CODE));
        assertEquals("2.0", filter.get("abovePrice"));
        // A Filter copy equals its source, while the filter of an empty AdvancedFilter does not.
        assertEquals(filter, filter.copy());
        assertFalse(new AdvancedFilter().toFilter().equals(filter));
    }

    @Test
    public void aCopyIsEqualButIndependent() {
        AdvancedFilter f = new AdvancedFilter();
        f.putText("moodyRatingAbove", "A");
        AdvancedFilter copy = f.copy();
        assertEquals(f, copy);
        // Clearing the copy leaves the original's "A" in place, so the two hold separate values.
        copy.clear();
        assertTrue(copy.isEmpty());
        assertEquals("A", f.getValue("moodyRatingAbove"));
        assertFalse(f.equals(copy));
    }

    @Test
    public void aSavedScannersFilterComesBackFromTheSettingsFile() throws Exception {
        belvalio.ScannerContent kept = new belvalio.ScannerContent();
        kept.getFilter().setValue("priceBelow", "150");
        belvalio.ScannerContent read = new belvalio.ScannerContent();
        // The content is written to XML and parsed into a fresh instance, and the filter value
        // survives.
        mivalia.XmlParser.parse(read, mivalia.XmlGenerator.getXml(kept));
        assertEquals("150", read.getFilter().getValue("priceBelow"));
    }
}
