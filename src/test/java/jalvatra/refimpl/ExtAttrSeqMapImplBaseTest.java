/*
 * Tests ExtAttrSeqMapImplBase over the stock default descriptor set. Values are stored at the
 * index the EADSeqSet gives their descriptor. Descriptors outside the set are refused, and a value
 * of the wrong class throws. A descriptor repeated in a set keeps its first index while still
 * counting toward the size.
 */
package jalvatra.refimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskMeasureDescriptors;

public class ExtAttrSeqMapImplBaseTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh map on the stock
     * defaults, which hold DELTA and EXPOSURE but not VEGA.
     */
    private final ExtAttrSeqMapImplBase map = new ExtAttrSeqMapImplBase(
            new EADSeqSet( RiskMeasureDescriptors.DEFAULT_STK_EAD));

    @Test
    public void valuesAreKeptByTheDescriptorIndex()
    {
        // setExtAttrByEAD returns true when the descriptor is in the set.
        assertTrue( map.setExtAttrByEAD( RiskMeasureDescriptors.DELTA, new Double( 0.5)));
        int i = map.getEADSeqSet().indexOf( RiskMeasureDescriptors.DELTA);
        assertEquals( new Double( 0.5), map.getExtendedAttributeByIndex( i));
        // The descriptor is also found by its name "Delta".
        assertEquals( RiskMeasureDescriptors.DELTA, map.getEADByName( "Delta"));
    }

    @Test
    public void aDescriptorOutsideTheSetIsNotKept()
    {
        // VEGA is outside the stock set, so setting returns false, and neither lookup by
        // descriptor nor by name finds it.
        assertFalse( map.setExtAttrByEAD( RiskMeasureDescriptors.VEGA, new Double( 1.0)));
        assertNull( map.getExtendedAttribute( RiskMeasureDescriptors.VEGA));
        assertNull( map.getEADByName( "Vega"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aValueOfTheWrongClassIsRefused()
    {
        // A String for EXPOSURE, whose values are Doubles elsewhere in these tests, throws
        // IllegalArgumentException.
        map.setExtAttrByEAD( RiskMeasureDescriptors.EXPOSURE, "high");
    }

    @Test
    public void aRepeatedDescriptorKeepsItsFirstIndex()
    {
        ExtendedAttributeDescriptor a = new ExtendedAttributeDescriptor( "A", Double.class);
        ExtendedAttributeDescriptor b = new ExtendedAttributeDescriptor( "B", Double.class);
        EADSeqSet set = new EADSeqSet( new ExtendedAttributeDescriptor[] { a, b, a });
        // With a, b, a, the second a leaves a at index 0, yet size counts all three entries.
        assertEquals( 0, set.indexOf( a));
        assertEquals( 1, set.indexOf( b));
        assertEquals( 3, set.size());
    }
}
