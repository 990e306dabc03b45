/*
 * Checks the deep book of a SMART contract when an existing bid is updated to the price of another
 * bid.
 */
package jclient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.marketdata.MarketData;
import app.marketdata.MarketDataType;
import app.marketdata.OrderEntry;
import app.marketdata.UpdateValue;
import jmarketrules.MarketRules;
import lannovio.ShortRowContainer;

public class DeepRecordTest {

    /**
     * Builds an ARCA entry whose update field 0 carries the price, with a 0.01 tick, and field 4
     * the size; id and operation are passed through as given.
     */
    private static OrderEntry bid(int id, int operation, double price, int size) {
        OrderEntry entry = new OrderEntry(id, operation, "ARCA");
        entry.applyUpdate(0, UpdateValue.ofPrice(price, 0.01));
        entry.applyUpdate(4, UpdateValue.ofSize(size));
        return entry;
    }

    private static void apply(DeepRecord book, OrderEntry entry) {
        MarketData data = new MarketData(null, MarketDataType.DEEP);
        data.getEntries().add(entry);
        book.handleDeepData(data);
    }

    @Test
    public void aSmartBidMovedToThePriceOfAnotherBidLeavesNoRowAtItsOldPrice() {
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.setConid(8314);
        contract.setExchange("SMART");
        contract.setMarketRules(MarketRules.DEFAULT);
        DeepRecord book = new DeepRecord(contract);
        book.subscribe();
        apply(book, bid(0, 0, 10.0, 100));
        apply(book, bid(1, 0, 9.9, 200));

        // Entry 0 goes from 10.0 to 9.9, so every bid row must be at 9.9 and their sizes must add
        // up to 100 + 200 = 300, which leaves no row at 10.0.
        apply(book, bid(0, 1, 9.9, 100));

        ShortRowContainer bids = book.getBook().getBids();
        int sizeAt99 = 0;
        for (int i = 0; i < bids.size(); i++) {
            assertEquals(9.9, bids.get(i).getPrice(), 1e-9);
            sizeAt99 += bids.get(i).getSize();
        }
        assertEquals(300, sizeAt99);
    }
}
