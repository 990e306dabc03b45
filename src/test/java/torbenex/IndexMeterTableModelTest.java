/*
 * Exercises the index meter table model, which keeps one row per added instrument. Each row's
 * progress bar follows the futures premium that the generic tick writes into the instrument's
 * price math, and it resets when the last price drops to zero. Rows stop following once disposed.
 * The tests also cover which instruments qualify for the meter, and which market data subscription
 * goes away when a row is removed while a quote on the same instrument is still in use.
 */
package torbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

import elrelin.Contract;
import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.ContractOrder;
import jclient.Instrument2;
import jclient.MarketDataRequest;
import jclient.PriceMath;
import jclient.SubscriptionList;
import jclient.UniqueId;
import jfix.InstrumentType;
import rallero.IMktDataRecipient.DataSource;
import torlerel.TorleRel;
import torlerel.TorleRelHandler;
import torlerel.TorleRelRegistry;

public class IndexMeterTableModelTest {

    /**
     * The instrument has no contract descriptor, only a symbol, which is enough for the model to
     * build a row.
     */
    private static Instrument2 index(String symbol) {
        Instrument2 instrument = new Instrument2(null, 0, null);
        instrument.setSymbol(symbol);
        return instrument;
    }

    @Test
    public void anInstrumentGetsOneRowShowingSymbolAndPrice() {
        IndexMeterTableModel model = new IndexMeterTableModel(AppContext.getInstance());
        Instrument2 spx = index("SPX");
        model.addIndex(spx);
        // The same instance added again adds no row, but a second instance with the same symbol
        // gets one, so the count here is 2.
        model.addIndex(spx);
        model.addIndex(index("SPX"));

        assertEquals(2, model.getRowCount());
        assertEquals("SPX", model.getValueAt(0, 0));
        // The price and bar columns stay null until a price arrives.
        assertNull(model.getValueAt(0, 1));
        assertNull(model.getValueAt(0, 2));
        // A row past the end, or a negative bar index, gives null instead of throwing.
        assertNull(model.getValueAt(5, 0));
        assertNull(model.getProgressBar(-1));

        model.removeRow(1);
        assertEquals(1, model.getRowCount());
        // Removing row 1 also drops its entry from getPairs, so one pair is left.
        assertEquals(1, model.getPairs().size());
    }

    /**
     * Writes the value as eight big-endian bytes, the payload that the futures premium tick reads.
     */
    private static byte[] premium(double value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeDouble(value);
        return bytes.toByteArray();
    }

    @Test
    public void theFuturesPremiumTickMovesTheMeterAndAZeroPriceResetsIt() throws IOException {
        IndexMeterTableModel model = new IndexMeterTableModel(AppContext.getInstance());
        Instrument2 spx = index("SPX");
        model.addIndex(spx);
        PriceMath prices = spx.getPriceMath();
        prices.setLastPrice(4500);
        TorleRel tick = TorleRelRegistry.TYPE_G;
        // The tick decodes 35 into the price math that the row watches, so the row updates with no
        // further call.
        tick.onData(premium(35), prices, TorleRel.INDEX_FUTURE_PREMIUM_TYPE);

        assertEquals(35, model.getProgressBar(0).getValue());
        assertEquals(IndexRow.activeColor, model.getProgressBar(0).getForeground());
        // The price cell is the last price formatted under the instrument's market rules, followed
        // by one space.
        assertEquals(prices.formatPrice(spx.getMarketRules()) + " ", model.getValueAt(0, 1));

        // A premium of -35 shows as a bar of 35 in the inactive colour: the bar holds the size and
        // the colour holds the sign.
        tick.onData(premium(-35), prices, TorleRel.INDEX_FUTURE_PREMIUM_TYPE);
        assertEquals(35, model.getProgressBar(0).getValue());
        assertEquals(IndexRow.inactiveColor, model.getProgressBar(0).getForeground());

        // A zero last price alone does not reach the row; the row resets its bar only on the
        // change notice.
        prices.setLastPrice(0.0);
        prices.fireChanged();
        assertEquals(0, model.getProgressBar(0).getValue());

        // After disposeAll the row no longer listens, so the premium of 50 below leaves the bar at
        // 0.
        model.disposeAll();
        prices.setLastPrice(4500);
        tick.onData(premium(50), prices, TorleRel.INDEX_FUTURE_PREMIUM_TYPE);
        assertEquals(0, model.getProgressBar(0).getValue());
    }

    @Test
    public void onlyIndicesMayBeWatched() {
        // Only the INDEX instrument type qualifies; a stock does not, and neither does null.
        assertTrue(IndexMeterManager.isEligible(new Instrument2(new ContractDescriptor(null, 1, InstrumentType.INDEX), 0, null)));
        assertFalse(IndexMeterManager.isEligible(new Instrument2(new ContractDescriptor(null, 2, InstrumentType.STOCK), 0, null)));
        assertFalse(IndexMeterManager.isEligible(null));
    }

    /**
     * The meter of an index that a page shows goes: it cancels its own tick, not the page's quote.
     * Runs on the event thread, as the syncs that the changes post do, so none runs in between.
     */
    @Test
    public void aWindowThatGoesCancelsOnlyWhatItAskedFor() throws Exception {
        // The whole body runs on the event thread, so the syncs that the changes post cannot run
        // in the middle of it.
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                AppContext context = AppContext.getInstance();
                Contract contract = new Contract();
                contract.setConid(2099);
                contract.setSymbol("SPX");
                contract.setSecType(InstrumentType.INDEX);
                // Looking the contract up in the context's registry gives the same instrument
                // object to every user of conid 2099.
                Instrument2 spx = context.getInstruments().lookup(contract);
                int top = MarketDataRequest.codeFor(spx, app.marketdata.MarketDataType.TOP);
                spx.addListener(new Object());
                context.getMarketDataManager().refresh();
                // The listener and the refresh lead to a top quote request on the instrument,
                // answered here with unique id 3.
                spx.onRequest('1', top, new UniqueId(3), DataSource.IB);

                IndexMeterTableModel meter = new IndexMeterTableModel(context);
                meter.addIndex(spx);
                ((TorleRelHandler) spx.getGenericTicks().getHandlers().get(TorleRelRegistry.TYPE_G)).onRequest('1', top, new UniqueId(5), DataSource.IB);
                meter.removeRow(0);

                SubscriptionList dropped = new SubscriptionList();
                spx.getGenericTicks().collectUnsubscriptions(dropped);
                // Removing the meter row queues exactly one unsubscription, and it carries the
                // tick's tag 5, not the quote's 3.
                assertEquals(1, dropped.size());
                assertEquals(new UniqueId(5), ((ContractOrder) dropped.get(0)).getTag());
                context.getMarketDataManager().check(true);
                // After check(true) the instrument is still requested, because its listener still
                // holds the quote.
                assertTrue(context.getMarketDataManager().isRequested(spx));
            }
        });
    }
}
