/*
 * Checks how MarketInfo classes the primary exchange. OTCBB counts as over the counter, NYSE as
 * listed and not over the counter, and an info built without an exchange is neither.
 */
package feature.market;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jmarketrules.MarketRules;

import org.junit.Test;

public class MarketInfoTest {

    @Test
    public void theListingComesFromThePrimaryExchange() {
        MarketInfo otc = new MarketInfo(MarketRules.DEFAULT, "OTCBB");
        MarketInfo listed = new QuantityMarketInfo(MarketRules.DEFAULT, 2, "NYSE");
        MarketInfo unlisted = new MarketInfo(MarketRules.DEFAULT);

        assertTrue(otc.isOtc());
        assertFalse(listed.isOtc());
        assertTrue(listed.isListed());
        assertFalse(unlisted.isListed());
        assertFalse(unlisted.isOtc());
    }
}
