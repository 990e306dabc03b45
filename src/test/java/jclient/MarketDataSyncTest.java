package jclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import elrelin.Contract;

import jfix.InstrumentType;

import org.junit.Test;

public class MarketDataSyncTest {

    /**
     * Runs on the event thread, as the syncs do: a sync that a listener's removal posts runs after
     * the checks here, not between them.
     */
    @Test
    public void theSyncRequestsTheDataOfUsedInstrumentsAndDropsRequestsNoOneHolds() throws Exception {
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                syncs();
            }
        });
    }

    private void syncs() {
        AppContext context = new AppContext();
        Contract contract = new Contract();
        contract.setConid(8314);
        contract.setSymbol("IBM");
        contract.setSecType(InstrumentType.STOCK);
        Instrument2 instrument = context.getInstruments().lookup(contract);
        Object user = new Object();
        instrument.addListener(user);

        new SyncTask(context, true).run();
        assertTrue(context.getMarketDataManager().isRequested(instrument));

        instrument.removeListener(user);
        new SyncTask(context, false).run();
        assertTrue(context.getMarketDataManager().isRequested(instrument));
        new SyncTask(context, true).run();
        assertFalse(context.getMarketDataManager().isRequested(instrument));

        // a contract a lookup window picked (SecDefWindowDialog) is the session's instrument, so a user gets its data
        contract.setConid(1003);
        Instrument2 picked = context.getInstrumentFactory().createInstrument(contract);
        picked.addListener(user);
        new SyncTask(context, true).run();
        assertTrue(context.getMarketDataManager().isRequested(picked));
    }
}
