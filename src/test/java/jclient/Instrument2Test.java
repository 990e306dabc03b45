package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Instrument2Test {

    private static Instrument2 stock(int conid, int lotSize) {
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, conid, null), 0, null);
        instrument.setSymbol("IBM");
        instrument.setSecTypeCode(Instrument2.STOCK_CODE);
        instrument.setLotSize(lotSize);
        return instrument;
    }

    @Test
    public void sizesAreKeptToWholeLotsWithAtLeastOneLot() {
        Instrument2 instrument = stock(8314, 100);
        assertEquals(200, instrument.roundSize(250));
        assertEquals(100, instrument.adjustSize(30));
        assertEquals(100, instrument.toTradableQuantity(0));
        assertFalse(instrument.isValidSize(150));
        assertTrue(instrument.isValidSize(300));
    }

    @Test
    public void placeholdersAndUndefinedContractsAreEmpty() {
        assertTrue(Instrument2.isEmpty(null));
        assertTrue(Instrument2.isEmpty(Instrument2.NONE));
        assertTrue(Instrument2.isEmpty(stock(0, 1)));
        Instrument2 defined = stock(8314, 1);
        assertFalse(Instrument2.isEmpty(defined));
        assertTrue(Instrument2.isValid(defined));
        defined.dispose();
        assertTrue(Instrument2.isInvalid(defined));
    }

    @Test
    public void cashBuysAtTheAskAndSellsAtTheBidInWholeLots() {
        Instrument2 instrument = stock(8314, 10);
        assertEquals(0, instrument.sizeForCash(Order.BUY, 10000));
        instrument.getPriceMath().setBidPrice(40);
        instrument.getPriceMath().setAskPrice(50);
        assertEquals(200, instrument.sizeForCash(Order.BUY, 10000));
        assertEquals(250, instrument.sizeForCash(Order.SELL, 10000));
        assertEquals(240, instrument.sizeForCash(Order.SELL_SHORT, 9900));
    }
}
