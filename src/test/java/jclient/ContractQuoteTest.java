/*
 * Checks how ContractQuote hands its contract, or the error that replaces it, to listeners that
 * registered before it arrived and to those added afterwards.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jfix.InstrumentType;
import trader.common.data.PositionCallback;

public class ContractQuoteTest {

    /**
     * Records each contract and error message delivered, so the tests can count deliveries.
     */
    static class Recorder implements PositionCallback {
        final List<Instrument2> contracts = new ArrayList<Instrument2>();
        final List<String> errors = new ArrayList<String>();

        public void onUnderlying(Instrument2 contract) {
            contracts.add(contract);
        }

        public void onError(String message) {
            errors.add(message);
        }
    }

    @Test
    public void waitingAndLateListenersGetTheContractOnce() {
        ContractQuote quote = new ContractQuote(8314, InstrumentType.STOCK);
        Recorder early = new Recorder();
        quote.addListener(early);
        assertTrue(early.contracts.isEmpty());

        Instrument2 contract = new Instrument2(new ContractDescriptor(null, 8314, null), 0, null);
        // Setting the same contract twice must notify the early listener only once.
        quote.setContract(contract);
        quote.setContract(contract);
        assertEquals(1, early.contracts.size());
        assertSame(contract, quote.getContract());

        Recorder late = new Recorder();
        // A listener added after the contract is known receives it during addListener.
        quote.addListener(late);
        assertSame(contract, late.contracts.get(0));
        assertTrue(late.errors.isEmpty());
    }

    @Test
    public void listenersHearWhyTheContractCannotBeHad() {
        ContractQuote quote = new ContractQuote(8314, InstrumentType.STOCK);
        Recorder early = new Recorder();
        quote.addListener(early);
        // After onError, both the listener present at the time and one added later get the
        // message, and neither gets a contract.
        quote.onError("no contract");
        Recorder late = new Recorder();
        quote.addListener(late);
        assertEquals("no contract", early.errors.get(0));
        assertEquals("no contract", late.errors.get(0));
        assertTrue(early.contracts.isEmpty() && late.contracts.isEmpty());
    }
}
