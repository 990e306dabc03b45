package feature.algotrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import feature.rss.TagLinkListener;

import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;

import jfix.InstrumentType;

public class AlgoTraderTest {

    /**
     * The conditions in use decide for the algo's loop: none in use (-1), all holding (1), one
     * failing (0): the last price within the price range, no news on the contract for the minutes
     * set, the position under its limit.
     */
    @Test
    public void theConditionsInUseHoldOnlyWhenEachOfThemHolds() {
        Instrument2 ibm = new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null);
        ibm.getMarketData().setLastPrice(140);
        AlgoContent content = AlgoContent.createDefault();
        content.setContract(ibm);
        MovingAveragesRunner first = new MovingAveragesRunner(content, content.getPriceCondition());
        MovingAveragesRunner second = new MovingAveragesRunner(content, content.getOtherPriceCondition());
        ComparisonConditionRunner comparison = new ComparisonConditionRunner(content, content.getMaComparisonCondition());
        long now = System.currentTimeMillis();
        assertEquals(-1, AlgoView.evaluateConditions(content, first, second, comparison, now));

        content.getPriceRangeCondition().setLowPriceRange(150);
        assertEquals(0, AlgoView.evaluateConditions(content, first, second, comparison, now));
        content.getPriceRangeCondition().setLowPriceRange(130);
        content.getPriceRangeCondition().setHighPriceRange(140);
        assertEquals(1, AlgoView.evaluateConditions(content, first, second, comparison, now));

        // news ten minutes ago: quiet for 5 minutes, not for 15
        ibm.getMarketData().setLastNews(new TagLinkListener("IBM up", null, "", new Date(now - 600000), null));
        content.getNewsCondition().setMinutes(5);
        assertEquals(1, AlgoView.evaluateConditions(content, first, second, comparison, now));
        content.getNewsCondition().setMinutes(15);
        assertEquals(0, AlgoView.evaluateConditions(content, first, second, comparison, now));
    }

    /** Stopping an algo asks to cancel each of its orders and drops the ones no longer working. */
    @Test
    public void stoppingTheAlgoDropsEveryOrderNoLongerWorking() {
        ActiveOrderGroup orders = new ActiveOrderGroup();
        orders.addOrder(new Order());
        orders.addOrder(new Order());
        orders.cancelInactive();
        assertTrue(orders.isEmpty());
    }
}
