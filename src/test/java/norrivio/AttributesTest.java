/*
 * Tests the order attribute bag: what unset values read as, named accessors that store under the
 * attribute class as key, resetting or adding an attribute at its default, and copies, legacy
 * upgrades and the modified flag.
 */
package norrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jfix.FixCrossType;
import jfix.FixOpenClose;
import jfix.VolType;

import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.CrossOpenClose;
import norrivio.attribs.OutsideRth;
import norrivio.attribs.ReferencePriceType;
import norrivio.attribs.Volatility;
import norrivio.attribs.VolatilityType;
import norrivio.attribs.scale.ScaleInitialComponentSize;

public class AttributesTest {

    @Test
    public void unsetValuesReadAsTheirMarkers() {
        Attributes a = new Attributes();
        // Unset numbers read as MAX_VALUE and unset enums as their NONE or UNSET constants rather
        // than null.
        assertEquals(Double.MAX_VALUE, a.getVolatility(), 0);
        assertEquals(Integer.MAX_VALUE, a.getCrossQuantity());
        assertFalse(a.getOutsideRth());
        assertSame(FixCrossType.NONE, a.getCrossType());
        assertSame(ClearingAttrib.UNSET, a.getClearing());
        assertFalse(a.isScale());
        // A new bag holds no attributes.
        assertTrue(a.isEmpty());
        // Values that order columns show are null while unset, so the cell stays blank.
        assertNull(a.getBasisPoints());
        assertNull(a.getMinQuantity());
        a.setMinQuantity(100);
        // Once set, the value comes back boxed.
        assertEquals(Integer.valueOf(100), a.getMinQuantity());
    }

    @Test
    public void namedAccessorsShareTheAttributeClassKey() {
        Attributes a = new Attributes();
        a.setVolatility(25.5);
        a.setOutsideRth(true);
        a.setVolType(VolType.ANNUAL);
        // Columns read values by the attribute class, so both ways must meet.
        assertEquals(25.5, ((Double) a.get(Volatility.class)).doubleValue(), 0);
        assertTrue(a.getBoolean(OutsideRth.class));
        assertSame(VolType.ANNUAL, a.get(VolatilityType.class));
        // Setting the initial component size alone makes isScale true.
        a.setInt(ScaleInitialComponentSize.class, 100);
        assertTrue(a.isScale());
        // Setting null unsets.
        a.set(Volatility.class, null);
        assertFalse(a.has(Volatility.class));
    }

    @Test
    public void resetAndAddPutTheAttributesDefault() {
        Attributes a = new Attributes();
        a.setOpenClose(FixOpenClose.CLOSE);
        // Resetting gives OPEN, the attribute's default, not an unset value.
        a.resetValue(CrossOpenClose.INSTANCE);
        assertSame(FixOpenClose.OPEN, a.getOpenClose());
        // Adding clearing stores its default, UNSET.
        a.add(ClearingAttrib.INSTANCE);
        assertSame(ClearingAttrib.UNSET, a.getClearing());
        // A char code is accepted as well; C reads back as CLOSE.
        a.setOpenClose('C');
        assertSame(FixOpenClose.CLOSE, a.getOpenClose());
    }

    @Test
    public void copiesAreIndependentAndLegacyValuesAreUpgraded() {
        Attributes a = Attributes.forType(null);
        a.setVolatility(10);
        a.setRefPriceType(jfix.RefPriceType.AVERAGE);
        a.setLegacyOption(true);
        Attributes copy = a.copy();
        // A fresh copy starts unmodified, and changing it leaves the original's volatility at 10.
        assertFalse(copy.isModified());
        copy.setVolatility(20);
        assertEquals(10, a.getVolatility(), 0);

        // The upgrade drops the reference price type and the legacy option flag and marks the bag
        // modified until applyChanges.
        a.upgradeLegacy();
        assertNull(a.get(ReferencePriceType.class));
        assertFalse(a.isLegacyOption());
        assertTrue(a.isModified());
        a.applyChanges();
        assertFalse(a.isModified());
    }
}
