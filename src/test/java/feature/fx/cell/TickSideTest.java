/*
 * Checks how each side of an FX cell cuts its quote into labels. With a tick size of 0.00001, the
 * bid 1.23456 becomes prefix "1.23", main "45" and suffix "6". The ask 1.2347 is read to five
 * decimals as 1.23470, giving main "47" and suffix "0". Labels are not live until a quote exists.
 * The right side is inverted, and the left side shows no tick and no tooltip.
 */
package feature.fx.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.Instrument2;

public class TickSideTest {

    @Test
    public void eachSideCutsItsOwnQuoteIntoBigFigurePipsAndFraction() {
        Instrument2 pair = new Instrument2(null, 0, null);
        // the pair's price increment, as its market rule gives it, names its decimals
        pair.setMarketRules(new jmarketrules.MarketRules(null, 1, 1));
        pair.setTickSize(0.00001);
        OrderData data = new OrderData(pair, true, null);
        // No bid or ask has been set yet, so the labels are not live.
        assertFalse(TickSide.LEFT.getLabels(data).isLive());

        pair.getPriceMath().setBidPrice(1.23456);
        pair.getPriceMath().setAskPrice(1.2347);
        LabelSet bid = TickSide.LEFT.getLabels(data);
        assertEquals("1.23", bid.getPrefix());
        assertEquals("45", bid.getMain());
        assertEquals("6", bid.getSuffix());
        assertTrue(bid.isLive());
        LabelSet ask = TickSide.RIGHT.getLabels(data);
        // The ask has four decimals, so the fifth place shows as "0".
        assertEquals("47", ask.getMain());
        assertEquals("0", ask.getSuffix());

        assertTrue(TickSide.RIGHT.isInverted());
        assertFalse(TickSide.LEFT.hasTick(data));
        assertNull(TickSide.LEFT.getTooltipText(data));
    }
}
