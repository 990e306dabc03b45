/*
 * Checks the store's canonical instruments: resolving registers the first instrument of a contract
 * and exchange and returns it for later equal ones. find matches by key, contract or combination
 * name, and withExchange reuses or copies an instrument.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class InstrumentStoreTest {

    /**
     * Builds a detached instrument that is not held by any store, with its contract id set both in
     * the descriptor and through the setter.
     */
    private static Instrument2 instrument(int conid, String exchange) {
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, conid, null), 0, null);
        instrument.setConid(conid);
        instrument.setExchange(exchange);
        return instrument;
    }

    @Test
    public void aRestoredInstrumentResolvesToTheSessionsOneOfItsContract() {
        InstrumentStore store = new InstrumentStore(null);
        Instrument2 first = instrument(8314, "SMART");
        // The first resolve registers the argument itself. A second instrument of the same
        // contract id and exchange resolves to that first one.
        assertSame(first, store.resolve(first));
        assertSame(first, store.resolve(instrument(8314, "SMART")));
        // Keys have the form id@exchange, and the same id on another exchange is not found.
        assertSame(first, store.find("8314@SMART"));
        assertNull(store.find("8314@ISLAND"));
    }

    @Test
    public void anotherExchangeGivesACopyUnlessTheSessionsInstrumentTradesThere() {
        InstrumentStore store = new InstrumentStore(null);
        Instrument2 smart = store.resolve(instrument(8314, "SMART"));
        // Asking for SMART with an instrument from another exchange returns the store's SMART
        // instance. Asking for a new exchange returns a copy with that exchange and the same
        // contract id.
        assertSame(smart, store.withExchange(instrument(8314, "OPRAPENNY"), "SMART"));
        Instrument2 copy = store.withExchange(smart, "ISLAND");
        assertNotSame(smart, copy);
        assertEquals("ISLAND", copy.getExchange());
        assertEquals(8314, copy.getConid());
    }

    @Test
    public void aSavedQuoteEntryFindsTheInstrumentOfItsContractOrOfItsCombination() {
        InstrumentStore store = new InstrumentStore(null);
        Instrument2 ibm = store.resolve(instrument(8314, "SMART"));
        elrelin.Contract contract = new elrelin.Contract();
        contract.setConid(8314);
        // With no saved legs, lookup goes by contract id alone, so an unknown id gives null.
        assertSame(ibm, store.find(contract, null));
        contract.setConid(9999);
        assertNull(store.find(contract, null));

        // A combination made by lookup is found again through saved legs with the same name. A
        // different name finds nothing, even for the same contract.
        jalrorio.OrderOptions legs = new jalrorio.OrderOptions();
        legs.setName("IBM calendar");
        Instrument2 combo = store.lookup("combo-1", legs);
        jalrorio.OrderOptions saved = new jalrorio.OrderOptions();
        saved.setName("IBM calendar");
        assertSame(combo, store.find(contract, saved));
        saved.setName("IBM vertical");
        assertNull(store.find(contract, saved));
    }
}
