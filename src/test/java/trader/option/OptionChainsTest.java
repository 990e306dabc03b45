/*
 * Drives an OptionPanel through its actions against a filter of XYZ option contracts: loading,
 * expanding a collapsed row, picking an underlying from the quote table, clearing, deleting and
 * toggling volatility. Each test builds a fresh page with page(), which takes its instruments from
 * the shared AppContext instance. It then checks the rows of the table model and which actions are
 * enabled. Most actions are fired directly with a null event.
 */
package trader.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;

import jalrorio.FilterModel;

import jfix.InstrumentType;

import belvalio.OptionTraderContent;

import elrelin.Contract;

import trader.option.data.OptionChainTableModel;
import trader.option.gui.OptionPanel;
import trader.option.gui.OptionRow;
import trader.option.gui.OptionView;

public class OptionChainsTest {

    /**
     * Builds a bare XYZ contract on SMART from the given conid, type, right and strike; the tests
     * pass it to the session's instrument lookup to obtain an Instrument2.
     */
    private static Contract contract(int conid, InstrumentType type, char right, double strike) {
        Contract c = new Contract();
        c.setConid(conid);
        c.setSymbol("XYZ");
        c.setSecType(type);
        c.setExchange("SMART");
        c.setRight(right);
        c.setStrike(strike);
        c.setDescription("XYZ series");
        return c;
    }

    /** An active page on XYZ whose filter holds a call and a put at 50 and a call at 55, XYZ selected. */
    private static OptionPanel page() {
        // Every test uses this same session, and later assertions fetch these contracts back from
        // its instruments by conid.
        AppContext session = AppContext.getInstance();
        OptionView view = new OptionView(session, new OptionTraderContent());
        view.setActive(true);
        OptionPanel panel = view.getPanel();
        // The underlying goes through the same helper as a stock, with right char 0 and strike 0.
        panel.getStore().setUnderlying(session.instruments.lookup(contract(880100, InstrumentType.STOCK, (char) 0, 0)));
        FilterModel filter = new FilterModel();
        filter.add(contract(880101, InstrumentType.OPTION, 'C', 50));
        filter.add(contract(880102, InstrumentType.OPTION, 'P', 50));
        filter.add(contract(880103, InstrumentType.OPTION, 'C', 55));
        // The call and the put share the strike 50, so a load turns them into one paired row,
        // while the call at 55 stands alone.
        panel.getStore().setFilter(filter);
        // The selected call at 45 is not in the filter; the load action is still expected to be
        // enabled once the states are refreshed.
        panel.getStore().select(session.instruments.lookup(contract(880104, InstrumentType.OPTION, 'C', 45)));
        // Recomputes which actions are enabled from the store state set above; OptionQueryTest
        // makes the same call after it changes the selection.
        panel.getActions().updateActionStates();
        return panel;
    }

    @Test
    public void loadingTheSelectedChainShowsARowForEachSideOfAStrike() {
        OptionPanel panel = page();
        assertTrue(panel.getActions().getLoadAction().isEnabled());

        panel.getActions().getLoadAction().actionPerformed(null);

        OptionChainTableModel model = panel.getTableView().getTableModel();
        // There is one row per filter contract, three here, and the single entry of the first row
        // pairs the call at 50 with the put at the same strike.
        assertEquals(3, model.getRowCount());
        OptionRow first = (OptionRow) model.getRowAt(0);
        Instrument2 call50 = AppContext.getInstance().instruments.getInstrument(880101);
        Instrument2 put50 = AppContext.getInstance().instruments.getInstrument(880102);
        assertEquals(1, first.getEntries().size());
        assertSame(call50, ((trader.option.data.OptionChainEntry) first.getEntries().get(0)).getFirst());
        assertSame(put50, ((trader.option.data.OptionChainEntry) first.getEntries().get(0)).getSecond());
        // getRows fills the vector with each row's contract in table order, so the put at 50 comes
        // second and the call at 55 third.
        Vector contracts = new Vector();
        model.getRows(contracts);
        assertSame(put50, contracts.get(1));
        assertSame(AppContext.getInstance().instruments.getInstrument(880103), contracts.get(2));
        assertTrue(panel.getActions().getClearAction().isEnabled());

        // a new quote of a row's option shows that row again
        final java.util.List<Integer> updated = new java.util.ArrayList<Integer>();
        // Records the first row of each change event, so the test can see which rows a price
        // change repaints.
        model.addTableModelListener(e -> updated.add(e.getFirstRow()));
        // A change fired on the price data of the first row's contract must yield exactly one
        // event, and only for row 0.
        first.getOrder().getPriceMath().fireChanged();
        assertEquals(java.util.Collections.singletonList(0), updated);

        // loading again adds nothing new
        panel.getActions().getLoadAction().actionPerformed(null);
        // A second load of the same filter leaves the count at three, so contracts already shown
        // are not added again.
        assertEquals(3, model.getRowCount());
    }

    @Test
    public void aRunOfOneSeriesShowsAsOneRowThatADoubleClickOpens() {
        OptionPanel panel = page();
        // A call at 60 joins the filter, giving four options over the strikes 50, 55 and 60.
        panel.getStore().getFilter().add(contract(880105, InstrumentType.OPTION, 'C', 60));
        // The settings flag is set only around the load and turned off in finally, so a failing
        // load cannot leave it on for later tests that share the session.
        panel.getStore().getSettings().setFlag(true);
        try {
            panel.getActions().getLoadAction().actionPerformed(null);
        } finally {
            panel.getStore().getSettings().setFlag(false);
        }
        OptionChainTableModel model = panel.getTableView().getTableModel();
        // With the flag on, the load gives a single collapsed row holding three entries, as many
        // as the strikes.
        assertEquals(1, model.getRowCount());
        assertEquals(3, ((OptionRow) model.getRowAt(0)).getEntries().size());

        // Activating row 0, which the test name ties to a double click, expands it into four rows.
        panel.getTableView().activateRow(0);

        // the first strike has a call and a put
        assertEquals(4, model.getRowCount());
        // The last row carries one entry, and the row at index 1 is the put at 50, the second
        // contract of the first strike.
        assertEquals(1, ((OptionRow) model.getRowAt(3)).getEntries().size());
        assertSame(AppContext.getInstance().instruments.getInstrument(880102), ((OptionRow) model.getRowAt(1)).getOrder());
    }

    @Test
    public void theUnderlyingPickedInTheQuoteTableIsTheSelectedChain() {
        OptionPanel panel = page();
        Instrument2 first = AppContext.getInstance().instruments.lookup(contract(880106, InstrumentType.OPTION, 'C', 40));
        Instrument2 second = AppContext.getInstance().instruments.lookup(contract(880107, InstrumentType.OPTION, 'P', 40));
        // The two options are added as rows of the quote strip, and the selection set on the
        // underlying table below picks the row at index 1, the second option added.
        panel.getView().getLayout().getQuotes().addQuoteRow(first);
        panel.getView().getLayout().getQuotes().addQuoteRow(second);

        panel.getView().getLayout().getUnderlying().setRowSelectionInterval(1, 1);

        // Selecting that row makes its contract the store's selection.
        assertSame(second, panel.getStore().getSelected());
    }

    @Test
    public void clearingDropsTheChainsAndTheirSelection() {
        OptionPanel panel = page();
        panel.getActions().getLoadAction().actionPerformed(null);
        // After a load and addUnderlying the store holds chains, so the clear that follows has
        // something to empty.
        panel.addUnderlying();
        assertFalse(panel.getStore().getChains().isEmpty());
        assertTrue(panel.getActions().getClearAction().isEnabled());

        panel.getActions().getClearAction().actionPerformed(null);

        assertTrue(panel.getStore().getChains().isEmpty());
        // Clearing empties the chains and also turns off the load action, which page() had left
        // on.
        assertFalse(panel.getActions().getLoadAction().isEnabled());
    }

    @Test
    public void theVolatilityButtonOfThePageTogglesTheVolatilityItShows() {
        OptionPanel panel = page();
        // The volatility button is found by its place in the toolbar, index 3, so reordering the
        // toolbar breaks this lookup.
        javax.swing.JButton volatility = (javax.swing.JButton) panel.getToolBar().getComponent(3);
        // The state before the click is read rather than assumed, so the assertion holds whichever
        // way the content starts.
        boolean before = panel.getContent().isVolatilityShown();

        volatility.doClick();

        assertEquals(!before, panel.getContent().isVolatilityShown());
    }

    @Test
    public void removingTheChainsEmptiesTheTableAndTurnsClearOff() {
        OptionPanel panel = page();
        panel.getActions().getLoadAction().actionPerformed(null);

        panel.getActions().getDeleteAction().actionPerformed(null);

        assertEquals(0, panel.getTableView().getTableModel().getRowCount());
        // Deleting empties the table and turns the clear action off.
        assertFalse(panel.getActions().getClearAction().isEnabled());
    }
}
