/*
 * Starts a local trading server, signs in and puts SPX on the meter. It then waits until the
 * server has sent both a future premium and a last price, and checks the bar, its colour and the
 * cells on the event thread. The server and the session are closed in a finally block, so a failed
 * assertion still shuts them down.
 */
package torbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;

import jconnection.MarketDataTest;
import jconnection.MarketScannerTest;

import jfix.InstrumentType;

import standin.TradingServer;

public class IndexMeterTest {

    /**
     * An index on the meter gets its future premium from the server (the front future's points
     * above the index): the row's bar shows it, in the colour of its sign.
     */
    @Test
    public void anIndexOnTheMeterShowsTheServersFuturePremium() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        final AppContext context = MarketDataTest.signIn(server);
        final IndexMeterTableModel model = new IndexMeterTableModel(context);
        try {
            final Instrument2 spx = context.getInstruments().lookup(MarketDataTest.contract(2001, "SPX", InstrumentType.INDEX, "CBOE"));
            // Every model call goes through invokeAndWait, so the rows change only on the event
            // thread.
            SwingUtilities.invokeAndWait(() -> model.addIndex(spx));
            // The test waits for both a nonzero premium and a last price, so the bar and the price
            // cell both have data to show.
            MarketScannerTest.await(() -> spx.getPriceMath().getMeterValue() != 0 && spx.getPriceMath().hasLast());
            SwingUtilities.invokeAndWait(() -> {
                int premium = spx.getPriceMath().getMeterValue();
                // The bar shows the premium's size; a positive premium takes the active colour,
                // and zero or negative takes the inactive one.
                assertEquals(Math.abs(premium), model.getProgressBar(0).getValue());
                assertEquals(premium > 0 ? IndexRow.activeColor : IndexRow.inactiveColor, model.getProgressBar(0).getForeground());
                assertEquals("SPX", model.getValueAt(0, 0));
                // Only a price cell that is not blank is required, since the exact price comes
                // from the server.
                assertTrue(((String) model.getValueAt(0, 1)).trim().length() > 0);
            });
        } finally {
            MarketDataTest.close(context, server);
        }
    }
}
