/*
 * Checks that the SLB size display scales the shortable size by the size rate.
 */
package feature.slb;

import static org.junit.Assert.assertEquals;

import jclient.Instrument2;

import org.junit.Test;

public class SlbSizeDisplayTest {

    @Test
    public void theEffectiveSizeIsTheBorrowableSizeAtTheSizeRate() {
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.getMarketData().setShortable(2000);
        SlbSizeDisplay display = new SlbSizeDisplay(contract);

        // With no rate set the effective value equals the base 2000.
        assertEquals(2000, display.getBaseValue(), 0);
        assertEquals(2000, display.getEffectiveValue(), 0);

        // 2000 × 0.25 = 500, shown as the text 500 without decimals.
        contract.getMarketData().setSlbSizeRate(0.25);
        assertEquals(500, display.getEffectiveValue(), 0);
        assertEquals("500", display.getEffectiveText());
    }
}
