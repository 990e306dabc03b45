package jclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import elrelin.Contract;

import jfix.InstrumentType;

import org.junit.Test;

public class MarketDataSyncTest {

    @Test
    public void theSyncRequestsTheDataOfUsedInstrumentsAndDropsRequestsNoOneHolds() {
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
    }
}
