/*
 * Exercises RiskMeasure: making a measure for an AssetType, scaling exposure in place, deriving a
 * measure for a position size through scaled, and scaleCopy on an option. Attributes are read back
 * through attr, which unboxes the Double stored for a descriptor. RULES supplies the value
 * formatting of scaled results.
 */
package jalvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

import com.ib.jolt.ref.time.Expiry;

import jalvatra.api.AssetType;
import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureITF;
import jmarketrules.MarketRules;

public class RiskMeasureTest {

    /**
     * Market rules shared by every test; the expected formatted value is taken from
     * RULES.formatValue rather than written out.
     */
    private static final MarketRules RULES = new MarketRules(null, 1, 1);

    private static double attr(RiskMeasureITF measure, jalvatra.api.ExtendedAttributeDescriptor ead) {
        // Casts to RiskMeasure to reach getExtendedAttribute and unboxes the Double held there.
        return ((Double) ((RiskMeasure) measure).getExtendedAttribute(ead)).doubleValue();
    }

    @Test
    public void aStockMeasureScalesWithThePositionSize() {
        RiskMeasure stock = RiskMeasure.create(AssetType.STOCK, null, null);
        // A new stock measure starts with delta 1 and an exposure of NaN.
        assertEquals(1.0, attr(stock, RiskMeasureDescriptors.DELTA), 0);
        assertTrue(Double.isNaN(attr(stock, RiskMeasureDescriptors.EXPOSURE)));
        // scaleExposure(100) gives an exposure of 100 even though it was NaN before.
        stock.scaleExposure(100);
        assertEquals(100, attr(stock, RiskMeasureDescriptors.EXPOSURE), 0);

        stock.setValue(new FormattedDouble(new Double(2.5), "2.5"));
        // A size of 4 multiplies value, delta and exposure: 2.5 * 4 = 10, 1 * 4 = 4, 100 * 4 =
        // 400, while historical volatility stays NaN.
        RiskMeasure position = stock.scaled(new BigDecimal(4), RULES);
        assertEquals(10, position.getValue().getValue().doubleValue(), 0);
        assertEquals(RULES.formatValue(10), position.getValue().getFormattedValue());
        assertEquals(4, attr(position, RiskMeasureDescriptors.DELTA), 0);
        assertEquals(400, attr(position, RiskMeasureDescriptors.EXPOSURE), 0);
        assertTrue(Double.isNaN(attr(position, RiskMeasureDescriptors.HISTORICAL_VOLATILITY)));

        // A size of zero gives a value of 0 and turns the NaN historical volatility into 0.
        RiskMeasure flat = stock.scaled(BigDecimal.ZERO, RULES);
        assertEquals(0, flat.getValue().getValue().doubleValue(), 0);
        assertEquals(0, attr(flat, RiskMeasureDescriptors.HISTORICAL_VOLATILITY), 0);
    }

    @Test
    public void anOptionCopyScalesItsGreeksButNotItsFugitOrDate() {
        // The Expiry object is checked by identity on the copy later.
        Expiry expiry = new Expiry(new Date());
        RiskMeasure option = RiskMeasure.create(AssetType.OPTION, expiry, null);
        option.setExtAttrByEAD(RiskMeasureDescriptors.DELTA, new Double(0.5));
        option.setExtAttrByEAD(RiskMeasureDescriptors.FUGIT, new Double(0.3));
        option.setValue(new FormattedDouble(new Double(1.5), "1.5"));

        // A size of -2 gives value 1.5 * -2 = -3 and delta 0.5 * -2 = -1. Fugit stays 0.3, the
        // base date stays the same Expiry object, and the unset gamma stays NaN.
        RiskMeasureITF copy = RiskMeasure.scaleCopy(option, new BigDecimal(-2), RULES);
        assertEquals(-3, copy.getValue().getValue().doubleValue(), 0);
        assertEquals(-1, attr(copy, RiskMeasureDescriptors.DELTA), 0);
        assertEquals(0.3, attr(copy, RiskMeasureDescriptors.FUGIT), 0);
        assertSame(expiry, ((RiskMeasure) copy).getExtendedAttribute(RiskMeasureDescriptors.BASE_DATE));
        assertTrue(Double.isNaN(attr(copy, RiskMeasureDescriptors.GAMMA)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anAssetTypeWithoutMeasureIsRefused() {
        // A null asset type has no measure, so create throws IllegalArgumentException.
        RiskMeasure.create(null, null, null);
    }
}
