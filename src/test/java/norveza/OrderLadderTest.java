/*
 * Checks when an order ladder fills its rows. A stock is configured with market rules that have
 * one price increment rule and a display increment of 0.01. Rebuilding before any quote leaves the
 * ladder empty. Once bid and ask are set, a rebuild centres the rows on the quote, with prices
 * falling from the first row to the last.
 */
package norveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.Instrument2;
import jmarketrules.DisplayIncrement;
import jmarketrules.DisplayIncrementRule;
import jmarketrules.MarketRule;
import jmarketrules.MarketRules;
import jmarketrules.PriceIncrement;
import jmarketrules.PriceIncrementRule;
import jmarketrules.PriceValue;

public class OrderLadderTest {

    /** A book switched to before its first quote stays empty (not centred on zero) until a two-sided quote builds it. */
    @Test
    public void theLadderIsBuiltAroundTheFirstTwoSidedQuote() {
        Instrument2 stock = new Instrument2(null, 0, null);
        stock.setConid(1003);
        // One price increment and one display increment, each starting at price 0, so a single
        // rule covers every price.
        stock.setMarketRules(new MarketRules(new MarketRule(1, false,
                new PriceIncrementRule(PriceIncrementRule.NEAREST, new PriceIncrement[] { new PriceIncrement(new PriceValue("0"), 1, 100) }),
                new DisplayIncrementRule(new DisplayIncrement[] { new DisplayIncrement(new PriceValue("0"), new PriceValue("0.01")) }),
                null, null), 1, 1));
        OrderLadder ladder = new OrderLadder();
        ladder.configure(stock, new ClickTraderConfig());
        // With no bid or ask yet the rebuild makes no rows instead of centring on a zero price.
        ladder.rebuild();
        assertEquals(0, ladder.size());

        stock.getPriceMath().setBidPrice(196.50);
        stock.getPriceMath().setAskPrice(196.52);
        // The mid of 196.50 and 196.52 is 196.51, so the first row above it and the last row below
        // it show the rows run from high prices to low.
        ladder.rebuild();
        assertTrue(ladder.size() > 0);
        assertTrue(((ClickTraderOrderContext) ladder.get(0)).getPrice() > 196.51);
        assertTrue(((ClickTraderOrderContext) ladder.get(ladder.size() - 1)).getPrice() < 196.51);
    }
}
