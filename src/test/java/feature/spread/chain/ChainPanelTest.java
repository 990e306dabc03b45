/*
 * Builds a futures SpreadContext with a ChainPanel and gives it a FuturesSpread holding two
 * two-leg combos. Installing a FuturesSpreadStrategy on the context's controller must make the
 * panel show one row per distinct futures leg: 901 and 902, the shared 902 only once, and none for
 * the option leg 903. Hiding rows and detaching the panel are then checked.
 */
package feature.spread.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvalio.SpreadFlavor;

import elrelin.Contract;

import feature.spread.SpreadContext;
import feature.spread.futures.FuturesSpread;
import feature.spread.strategy.futures.FuturesSpreadStrategy;

import jalrorio.strategy.OrderContext;

import jclient.Instrument2;

import jfix.InstrumentType;

public class ChainPanelTest {

    /**
     * Only conid and security type are set, since the rows depend on those.
     */
    private static Contract contract(int conid, InstrumentType type) {
        Contract contract = new Contract();
        contract.setConid(conid);
        contract.setSecType(type);
        return contract;
    }

    /**
     * Returns its two legs in the order given, with ratio 1 each and their conids as leg ids; the
     * side setter and submit do nothing.
     */
    private static OrderContext combo(final Contract first, final Contract second) {
        return new OrderContext() {
            public Contract[] getLegs() { return new Contract[] { first, second }; }
            public int[] getRatios() { return new int[] { 1, 1 }; }
            public int[] getLegIds() { return new int[] { first.getConid(), second.getConid() }; }
            public void setStockSide(int side) { }
            public void submit(Object panel, Object order, Object price, boolean transmit) { }
        };
    }

    @Test
    public void aNewStrategyShowsEachFuturesLegOfItsCombosAsOneRow() {
        SpreadContext context = new SpreadContext(null, SpreadFlavor.FUTURES_SPREADS, Instrument2.NONE, null, new trader.order.entry.OrderTicketConfig(), null);
        ChainPanel panel = new ChainPanel(null, context);
        FuturesSpread spread = new FuturesSpread(context, Instrument2.NONE);
        spread.getCombo().add(combo(contract(901, InstrumentType.FUTURES), contract(902, InstrumentType.FUTURES)));
        // The second combo shares 902 with the first and adds the option 903.
        spread.getCombo().add(combo(contract(902, InstrumentType.FUTURES), contract(903, InstrumentType.OPTION)));

        FuturesSpreadStrategy strategy = new FuturesSpreadStrategy(spread);
        // The strategy is tied to the context before the controller takes it.
        strategy.setContainer(context);
        context.getController().setStrategy(strategy);

        // Conids 901 and 902 each give one row, and the option 903 none, making 2.
        assertEquals(2, ChainPanel.getRows(panel).size());
        assertTrue(panel.isRowVisible(901));
        assertTrue(panel.isRowVisible(902));
        assertFalse(panel.isRowVisible(903));
        // Hiding rows makes even the futures legs report not visible.
        panel.setRowsVisible(false);
        assertFalse(panel.isRowVisible(901));
        // Detaching empties the panel's rows.
        panel.detach();
        assertEquals(0, ChainPanel.getRows(panel).size());
    }
}
