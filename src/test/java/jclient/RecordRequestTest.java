/*
 * Feeds a record request for AAPL a security definition that holds one stock contract. It checks
 * that the listener gets an instrument with that contract's conid and hears no error.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;
import jclient.record.RecordListener;
import jfix.ParserBase;
import jfix.SecType;

public class RecordRequestTest {

    /** Keeps what the listener was told */
    private static class Heard implements RecordListener {
        Instrument2 ready;
        String error;

        public void onReady(Instrument2 instrument) {
            ready = instrument;
        }

        public void onError(String message, Throwable exception) {
            error = message;
        }
    }

    /**
     * Parses a definition from one field and the parser separator, then replaces its contract list
     * with the given contracts in order.
     */
    private static SecurityDefinition answer(Contract... found) {
        DefList contracts = new DefList();
        for (Contract c : found) {
            contracts.add(c);
        }
        SecurityDefinition definition = SecurityDefinition.parse("320=Rec1" + ParserBase.SEPARATOR);
        definition.setContracts(contracts);
        return definition;
    }

    @Test
    public void theRecordOfTheFirstDefinitionReachesTheListenerOnceItsReferenceDataIsThere() {
        Contract contract = new Contract();
        contract.setConid(265598);
        contract.setSymbol("AAPL");
        contract.setSecType(SecType.STOCK);
        contract.setExchange("SMART");
        Heard heard = new Heard();

        new RecordRequest(new RecordProvider(AppContext.getInstance()), "AAPL", null, heard)
            .handle(answer(contract), AppContext.getInstance(), null);

        // Success is reported through onReady alone: ready carries the instrument and error stays
        // null.
        assertNotNull(heard.ready);
        assertEquals(265598, heard.ready.getConid());
        assertNull(heard.error);
    }
}
