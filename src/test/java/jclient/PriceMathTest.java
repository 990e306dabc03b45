/*
 * Each test builds a PriceMath for Instrument2.NONE or for a bare IBM descriptor, sets prices and
 * reads derived values back. Missing values are kept as markers rather than zero: Double.MAX_VALUE
 * for prices, NO_SIZE for sizes, and an empty string when formatted. Setters mark what changed.
 * fireChanged shows those marks to the registered observers once and then clears them.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PriceMathTest {

    /**
     * Counts update2 calls and records whether the bid mark was set during the callback.
     */
    private static class CountingObserver implements Updatable {
        int updates;
        boolean sawBidChange;

        public void update2(ObserverRegistry registry) {
            updates++;
            // Must be read inside the callback, because the mark is cleared once fireChanged
            // finishes.
            sawBidChange = ((PriceMath) registry).bidChanged();
        }
    }

    @Test
    public void theArbitrageMeterShowsTheIndexFuturePremium() {
        PriceMath pm = new PriceMath(Instrument2.NONE);
        assertEquals(0, pm.getMeterValue());
        pm.setIndexPremium(-12.6);
        // -12.6 rounds to the nearest integer, -13, rather than being truncated to -12.
        assertEquals(-13, pm.getMeterValue());
    }

    @Test
    public void observersSeeTheChangeOnceAndTheMarksAreClearedAfter() {
        PriceMath pm = new PriceMath(Instrument2.NONE);
        CountingObserver observer = new CountingObserver();
        pm.addListener(observer, 6);
        pm.setBidPrice(10.0);
        assertFalse(pm.askChanged());
        pm.fireChanged();
        assertEquals(1, observer.updates);
        assertTrue(observer.sawBidChange);
        assertFalse(pm.bidChanged());
        pm.removeListener(observer);
        pm.fireChanged();
        assertEquals(1, observer.updates);
    }

    @Test
    public void missingPricesStayAtTheMarkerAndTheMidpointNeedsBothSides() {
        PriceMath pm = new PriceMath(Instrument2.NONE);
        assertFalse(pm.hasBid());
        // With neither bid nor ask set, the midpoint comes back as the Double.MAX_VALUE marker.
        assertEquals(Double.MAX_VALUE, MarketDataSubscription.priceOrMax(PriceType.BIDASK_MIDPOINT, pm), 0.0);
        pm.setBidPrice(10.0);
        pm.setAskPrice(10.5);
        // (10.0 + 10.5) / 2 = 10.25; the close was never set, so it stays at the marker.
        assertEquals(10.25, MarketDataSubscription.priceOrMax(PriceType.BIDASK_MIDPOINT, pm), 1e-9);
        assertEquals(Double.MAX_VALUE, MarketDataSubscription.priceOrMax(PriceType.CLOSE, pm), 0.0);
    }

    @Test
    public void optionVolumeAddsTheSidesThatArrived() {
        PriceMath pm = new PriceMath(Instrument2.NONE);
        assertEquals(PriceMath.NO_SIZE, pm.getOptionVolume());
        assertEquals("", pm.getOptionVolumeText());
        pm.setCallVolume(120);
        // Only the call side has arrived, so the volume is 120 alone; with puts it becomes 120 +
        // 30 = 150.
        assertEquals(120, pm.getOptionVolume());
        pm.setPutVolume(30);
        assertEquals("150", pm.getOptionVolumeText());
    }

    @Test
    public void newHighsAndLowsAreCountedAndWidenTheSeriesRange() {
        PriceMath pm = new PriceMath(Instrument2.NONE);
        pm.setHighPrice(10.0);
        pm.setHighPrice(11.0);
        pm.setHighPrice(10.5);
        pm.setLowPrice(9.0);
        // Only 11.0 counts as a new high over the first price 10.0, and 10.5 does not. The series
        // spans the low 9.0 to the high 11.0.
        assertEquals(1, pm.getHighTickCount());
        assertEquals(10.0, pm.getFirstPrice(), 0.0);
        assertEquals(9.0, pm.getMinSeriesValue(), 0.0);
        assertEquals(11.0, pm.getMaxSeriesValue(), 0.0);
    }

    @Test
    public void decimalsAreWrittenWithoutFloatNoise() {
        // As a double, 0.1 + 0.2 is 0.30000000000000004, which must print as 0.3. The
        // missing-price marker prints as empty.
        assertEquals("0.3", PriceMath.formatDecimal(0.1 + 0.2));
        assertEquals("", PriceMath.format(Double.MAX_VALUE));
        assertEquals("1,234.50", PriceMath.formatAmount(1234.5));
    }

    @Test
    public void theChangeIsTakenFromTheCloseAndNeedsBothPrices() {
        PriceMath data = new Instrument2(new ContractDescriptor(null, 8314, null), 0, null).getPriceMath();
        data.setLastPrice(10.5);
        // Without a close there is no change. With close 10 it is 10.5 - 10 = 0.5, or 0.5 / 10 =
        // 5.00% in percent. Since the open of 11 it is -0.5.
        assertEquals(null, data.formatChange(null, false));
        data.setClosePrice(10);
        assertEquals("0.5", data.formatChange(null, false));
        assertEquals("5.00%", data.formatChange(null, true));
        data.setOpenPrice(11);
        assertEquals("-0.5", data.formatChangeSinceOpen(null, false));
    }
}
