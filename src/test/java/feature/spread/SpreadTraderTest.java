package feature.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.SpreadFlavor;

import jclient.AppContext;
import jclient.Instrument2;

import jconnection.MarketDataTest;
import jconnection.MarketScannerTest;

import jfix.InstrumentType;

import feature.spread.strategy.futures.FuturesSpreadStrategy;

import standin.TradingServer;

/**
 * The spread trader on a future: the server's futures of its symbol make its calendar
 * spread, which the grid shows with the quote the server computes from its legs; an order from
 * its row fills. On a stock, the grid shows the vertical spreads of its options.
 */
public class SpreadTraderTest {

    /** The spread grid among the components of the container. */
    private static javax.swing.JTable find(java.awt.Container container) {
        for (java.awt.Component component : container.getComponents()) {
            javax.swing.JTable grid = component instanceof feature.spread.chain.ChainGrid ? (javax.swing.JTable) component
                    : component instanceof java.awt.Container ? find((java.awt.Container) component) : null;
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }

    @Test
    public void theGridOfAFutureShowsItsCalendarSpreadWithItsQuote() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext session = MarketDataTest.signIn(server);
        try {
            // the main window's hotkeys (Ctrl+B, Ctrl+S) of a user without a settings file, which a
            // headless session does not make
            pelbetec.MainWinHotkeyMgr hotkeys = new pelbetec.MainWinHotkeyMgr();
            hotkeys.initDefaults(session);
            java.lang.reflect.Field field = belvalio.Settings.class.getDeclaredField("m_hotkeyMgr");
            field.setAccessible(true);
            field.set(session.getSettings(), hotkeys);
            Instrument2 es = session.instruments.lookup(MarketDataTest.contract(3001, "ES", InstrumentType.FUTURE, "GLOBEX"));
            final SpreadPage page = new SpreadPage(session, SpreadFlavor.FUTURES_SPREADS, es);
            SwingUtilities.invokeAndWait(() -> page.getView());
            final SpreadController controller = page.getSpreadContext().getController();
            MarketScannerTest.await(() -> !((FuturesSpreadStrategy) controller.getStrategy()).getInstruments().isEmpty());
            List spreads = new java.util.ArrayList(((FuturesSpreadStrategy) controller.getStrategy()).getInstruments());
            assertEquals(1, spreads.size());
            final Instrument2 spread = (Instrument2) spreads.get(0);
            MarketScannerTest.await(() -> spread.getPriceMath().hasBid() && spread.getPriceMath().hasAsk());
            assertTrue(spread.getPriceMath().getBid() < spread.getPriceMath().getAsk());
            // the page's grid shows it under its blank first row, and keeps it as its quotes come
            SwingUtilities.invokeAndWait(() -> {});
            javax.swing.JTable grid = find((java.awt.Container) page.getView());
            assertEquals(2, grid.getRowCount());
            assertEquals(spread, ((jclient.RowType) grid.getValueAt(1, 0)).getInstrument());

            // Ctrl+B on the spread's row (the page's selection) stages a buy order for the spread,
            // which stands on the main window's page under the spread's row; the server fills it
            // at the legs' prices once transmitted
            jclient.OrderData main = new jclient.OrderData(null, null, true);
            session.getOrderDataList().add(main);
            grid.setRowSelectionInterval(1, 1);
            java.awt.event.KeyEvent ctrlB = new java.awt.event.KeyEvent(grid, java.awt.event.KeyEvent.KEY_PRESSED, 0,
                    java.awt.event.InputEvent.CTRL_DOWN_MASK, java.awt.event.KeyEvent.VK_B, 'b');
            assertTrue(((jtable.layout.LayoutTable) grid).handleHotkey(javax.swing.KeyStroke.getKeyStrokeForEvent(ctrlB), ctrlB));
            final jclient.Order[] staged = session.getOrders().getOrdersFor(spread);
            assertEquals(1, staged.length);
            assertTrue(staged[0].isBuy());
            assertSame(staged[0], main.getRowAt(1).getSecurity());
            session.getOrderService().transmit(staged[0]);
            MarketScannerTest.await(() -> staged[0].isFilled());
        } finally {
            MarketDataTest.close(session, server);
        }
    }

    /**
     * On a stock the grid lists the vertical spreads of its options: the stand-in's two expiries,
     * calls and puts, four neighbouring strikes each, quoted from their legs.
     */
    @Test
    public void theGridOfAStockShowsTheVerticalSpreadsOfItsOptions() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext session = MarketDataTest.signIn(server);
        try {
            Instrument2 ibm = session.instruments.lookup(MarketDataTest.contract(1001, "IBM", InstrumentType.STOCK, "SMART"));
            final SpreadPage page = new SpreadPage(session, SpreadFlavor.OPTIONS_SPREADS, ibm);
            SwingUtilities.invokeAndWait(() -> page.getView());
            MarketScannerTest.await(() -> find((java.awt.Container) page.getView()) != null);
            javax.swing.JTable grid = find((java.awt.Container) page.getView());
            assertEquals(1 + 16, grid.getRowCount());
            final Instrument2 spread = ((jclient.RowType) grid.getValueAt(1, 0)).getInstrument();
            assertEquals("IBM " + spread.getComboInfo().getLeg(0).getContract().getExpiry() + " 120/130 C", spread.getDescription());
            MarketScannerTest.await(() -> spread.getPriceMath().hasAsk());
        } finally {
            MarketDataTest.close(session, server);
        }
    }

    /**
     * A strike with a tenths digit, not exactly a binary fraction, names the spread as it is
     * written: the stand-in's IBM 120 options are given the strike 120.35 here.
     */
    @Test
    public void aSpreadIsNamedByItsStrikesAsWritten() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        java.lang.reflect.Method set = standin.Instrument.class.getDeclaredMethod("set", String.class, String.class);
        set.setAccessible(true);
        for (standin.Instrument option : server.getInstruments().find("IBM", "OPT")) {
            if (option.getStrike() == 120) {
                set.invoke(option, "strike", "120.35");
            }
        }
        AppContext session = MarketDataTest.signIn(server);
        try {
            Instrument2 ibm = session.instruments.lookup(MarketDataTest.contract(1001, "IBM", InstrumentType.STOCK, "SMART"));
            final SpreadPage page = new SpreadPage(session, SpreadFlavor.OPTIONS_SPREADS, ibm);
            SwingUtilities.invokeAndWait(() -> page.getView());
            MarketScannerTest.await(() -> find((java.awt.Container) page.getView()) != null);
            javax.swing.JTable grid = find((java.awt.Container) page.getView());
            final Instrument2 spread = ((jclient.RowType) grid.getValueAt(1, 0)).getInstrument();
            assertEquals("IBM " + spread.getComboInfo().getLeg(0).getContract().getExpiry() + " 120.35/130 C", spread.getDescription());
        } finally {
            MarketDataTest.close(session, server);
        }
    }

    /** A futures symbol filter takes the symbols its pattern matches and no others. */
    @Test
    public void aFuturesSymbolFilterTakesTheSymbolsItsPatternMatches() {
        feature.spread.strategy.futures.SymbolFilter filter = new feature.spread.strategy.futures.SymbolFilter("ES*");
        assertTrue(filter.matches("ES"));
        assertTrue(filter.matches("ESH7"));
        assertFalse(filter.matches("NQ"));
    }
}
