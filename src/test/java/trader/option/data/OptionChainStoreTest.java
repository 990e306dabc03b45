/*
 * Checks OptionChainStore on bare Instrument2 objects: which row keys it claims once its chains
 * are set, and that releasing it resets an attached ChainRowFilter only once and empties the
 * chains.
 */
package trader.option.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import jclient.Instrument2;

import org.junit.Test;

import trader.option.logic.ChainRowFilter;

public class OptionChainStoreTest {

    /**
     * Makes an Instrument2 with nothing set but a conid and an underlying, which may be null.
     */
    private static Instrument2 contract(int conid, Instrument2 underlying) {
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.setConid(conid);
        contract.setUnderlying(underlying);
        return contract;
    }

    @Test
    public void rowsOfTheUnderlyingAndItsChainsBelongToTheStore() {
        Instrument2 stock = contract(100, null);
        OptionChainStore store = new OptionChainStore(stock);
        store.replaceChains(Collections.singletonList(contract(200, stock)));

        // A key is a prefix, a slash and a conid; the conids of both the chain and the underlying
        // match, while an unknown conid, a non-numeric tail and null do not.
        assertTrue(store.contains("U1234/200"));
        assertTrue(store.contains("U1234/100"));
        assertFalse(store.contains("U1234/300"));
        assertFalse(store.contains("U1234/x"));
        assertFalse(store.contains((String) null));
    }

    @Test
    public void releasingTheStoreResetsItsRowFilterOnce() {
        OptionChainStore store = new OptionChainStore(contract(100, null));
        store.replaceChains(Collections.singletonList(contract(200, null)));
        final int[] resets = { 0 };
        // The filter is never stored by the test, so the reset can only be reached because
        // constructing the filter with the store attaches it there.
        new ChainRowFilter(store) {
            @Override
            public void reset() {
                resets[0]++;
                super.reset();
            }
        };

        // Releasing a second time must not reset the filter again, and the chains are left empty.
        store.release();
        store.release();

        assertEquals(1, resets[0]);
        assertTrue(store.getChains().isEmpty());
    }
}
