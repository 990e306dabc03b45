/*
 * Checks RefStore's price and contract handling and ContractPrice's choice of a preferred price.
 * Prices go in through updatePrice with a RefData kind. Once a custom price is stored for a
 * contract, later default prices do not replace it. Each update reaches only the
 * ContractPriceListeners subscribed on the ServiceRegistry singleton for that contract. Listeners
 * are unsubscribed in a finally block so the shared registry keeps none for other tests.
 */
package com.ib.nia.refstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.ContractInfo;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;
import com.ib.jolt.ref.price.CustomizedPriceIf;
import com.ib.nia.service.ContractPriceListener;
import com.ib.nia.service.ServiceRegistry;

public class RefStoreTest {

    /**
     * Records the price of each update delivered to it, for the one contract id given to its
     * constructor.
     */
    private static final class Recorder extends ContractPriceListener {
        final List prices = new ArrayList();

        Recorder(ContractID id) {
            super(id);
        }

        public void onPrice(CustomizedPriceIf price) {
            prices.add(Double.valueOf(price.getPrice()));
        }
    }

    /**
     * Builds a price that prefers the mid of bid and ask, stamped with time 0.
     */
    private static ContractPrice price(int conid, double bid, double ask, double last) {
        return new ContractPrice(new ContractID(conid), bid, ask, last, 0L, PreferPriceMethod.MID);
    }

    @Test
    public void customPricesTakeThePlaceOfDefaultOnesAndReachTheListenersOfTheirContract() {
        RefStore store = new RefStore();
        ContractID id = new ContractID(91001);
        Recorder listener = new Recorder(id);
        Recorder other = new Recorder(new ContractID(91002));
        ServiceRegistry.getInstance().subscribe(listener);
        ServiceRegistry.getInstance().subscribe(other);
        try {
            store.updatePrice(price(91001, 10.0, 12.0, 11.5), RefData.DEFAULT);
            store.updatePrice(price(91001, 20.0, 22.0, 21.5), RefData.CUSTOM);
            // a later default price does not replace the custom one
            store.updatePrice(price(91001, 30.0, 32.0, 31.5), RefData.DEFAULT);

            // The mid of the custom bid 20 and ask 22 is 21; the default 30/32 that came after it
            // did not win.
            assertEquals(21.0, store.getPrice(id).getPreferredPrice(), 0.0);
            assertEquals(21.0, store.getPriceSource(id).getPrice(id), 0.0);
            // Three updates gave three calls, and the third delivered the kept custom 21, not 31,
            // so a default update still notifies listeners with the price in force.
            assertEquals(3, listener.prices.size());
            assertEquals(11.0, ((Double) listener.prices.get(0)).doubleValue(), 0.0);
            assertEquals(21.0, ((Double) listener.prices.get(2)).doubleValue(), 0.0);
            // This recorder listens on 91002 and so gets nothing from updates to 91001.
            assertTrue(other.prices.isEmpty());

            // a late subscriber gets the last price at once; an unsubscribed one gets nothing more
            Recorder late = new Recorder(id);
            ServiceRegistry.getInstance().subscribe(late);
            ServiceRegistry.getInstance().unsubscribe(listener);
            store.updatePrice(price(91001, 40.0, 42.0, 41.5), RefData.CUSTOM);
            ServiceRegistry.getInstance().unsubscribe(late);
            assertEquals(3, listener.prices.size());
            // The late recorder gets 21 on subscribing and 41 from the update, while the one
            // unsubscribed before the update stays at three.
            assertEquals(2, late.prices.size());
            assertEquals(41.0, ((Double) late.prices.get(1)).doubleValue(), 0.0);
        } finally {
            // Runs even when an assertion fails, so the singleton registry does not keep these
            // recorders.
            ServiceRegistry.getInstance().unsubscribe(listener);
            ServiceRegistry.getInstance().unsubscribe(other);
        }
    }

    @Test
    public void aContractIsUnavailableUntilItsReferenceDataIsStored() {
        RefStore store = new RefStore();
        ContractID id = new ContractID(91003);
        // A fresh store reports a contract as unavailable until updateContract stores its
        // ContractInfo.
        assertTrue(store.isUnavailable(id));
        store.updateContract(new ContractInfo(id, "IBM", "STK", "SMART", "USD", 1));
        assertFalse(store.isUnavailable(id));
        assertEquals("IBM", store.getContract(id).getSymbol());
    }

    @Test
    public void thePreferredPriceFallsBackToTheOtherPriceAndSkipsInvalidOnes() {
        // With bid NaN no mid can be formed, so the preferred price falls back to the last, 11.5.
        assertEquals(11.5, price(1, Double.NaN, 12.0, 11.5).getPreferredPrice(), 0.0);
        // Under LAST, a last of Double.MAX_VALUE is invalid, so the mid of 10 and 12, which is 11,
        // is used instead.
        assertEquals(11.0, new ContractPrice(new ContractID(1), 10.0, 12.0, Double.MAX_VALUE, 0L, PreferPriceMethod.LAST).getPreferredPrice(), 0.0);
        // Neither a valid mid nor a valid last exists, so the result is NaN.
        assertTrue(Double.isNaN(price(1, Double.NaN, Double.MAX_VALUE, Double.NaN).getPreferredPrice()));
        assertFalse(ContractPrice.isPriceValid(Double.POSITIVE_INFINITY));
        // Negative prices count as valid, while infinity does not.
        assertTrue(ContractPrice.isPriceValid(-0.5));
    }
}
