/*
 * Checks that PriceDisplays from a new FxConfig keeps one display config per contract. A second
 * request for the same contract returns the same instance, another contract gets a different one,
 * and the config records the con id and the default format's id.
 */
package feature.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import jclient.Instrument2;

import org.junit.Test;

public class PriceDisplaysTest {

    @Test
    public void eachContractKeepsOnePriceDisplayOfTheDefaultFormat() {
        Instrument2 eurUsd = new Instrument2(null, 0, null);
        eurUsd.setConid(12087792);
        Instrument2 usdJpy = new Instrument2(null, 0, null);
        usdJpy.setConid(15016059);
        PriceDisplays displays = new FxConfig().getPriceDisplays();

        PriceDisplayConfig first = displays.forContract(eurUsd);

        assertSame(first, displays.forContract(eurUsd));
        assertNotSame(first, displays.forContract(usdJpy));
        assertEquals(12087792, first.getConId());
        // Formats are compared by id, not by instance.
        assertEquals(PriceDisplayFormat.DEFAULT.getId(), first.getFormat().getId());
    }
}
