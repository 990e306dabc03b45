/*
 * Checks the sizing, validity, keys, price band, implied volatility, short-sale and combination
 * rules of an instrument, each test building its contract in place. Most tests start from the
 * stock helper. Options and combinations are built from it or from a descriptor that carries a
 * type, then given an underlying, legs or prices before the rule is read back.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

import optionmodel.OptionModelRegistry;

import trader.common.data.PositionCallback;

public class Instrument2Test {

    /**
     * Builds a stock with a given contract id and lot size and no exchange. A contract id of 0
     * leaves it undefined, which the emptiness test relies on.
     */
    private static Instrument2 stock(int conid, int lotSize) {
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, conid, null), 0, null);
        instrument.setSymbol("IBM");
        instrument.setSecTypeCode(Instrument2.STOCK_CODE);
        instrument.setLotSize(lotSize);
        return instrument;
    }

    @Test
    public void aPlaceholderHasTheTypeNoneWhichAllowsNoShortSale() {
        assertSame(jfix.InstrumentType.NONE, Instrument2.NONE.getSecType());
        assertFalse(Instrument2.NONE.getSecType().allowsShortSale());
    }

    /**
     * With a lot of 100, 250 rounds down to 200, while 30 and 0 are raised to the one-lot minimum
     * of 100. Only whole multiples such as 300 are valid sizes, so 150 is not.
     */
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

    @Test
    public void sameContractSameKeyAndOptionsResolveToTheUltimateUnderlying() {
        // Keys depend on the contract id, so two separately built stocks with id 8314 share a key
        // and id 8315 differs.
        assertEquals(stock(8314, 1).getKey(), stock(8314, 1).getKey());
        assertFalse(stock(8314, 1).getKey().equals(stock(8315, 1).getKey()));

        // The one-slot array records the callback's last answer, either the underlying instrument
        // or a rejection reason.
        final Object[] answer = new Object[1];
        PositionCallback callback = new PositionCallback() {
            public void onUnderlying(Instrument2 underlying) { answer[0] = underlying; }
            public void onRejected(String reason) { answer[0] = reason; }
        };
        Instrument2 stock = stock(8314, 1);
        Instrument2 option = stock(9000, 1);
        option.setSecTypeCode(Instrument2.OPTION_CODE);
        // An option with no underlying is rejected with a reason. Once it has one, it resolves to
        // that stock, and a stock resolves to itself.
        option.resolveUnderlying(callback);
        assertTrue(answer[0] instanceof String);
        option.setUnderlying(stock);
        option.resolveUnderlying(callback);
        assertSame(stock, answer[0]);
        stock.resolveUnderlying(callback);
        assertSame(stock, answer[0]);
    }

    @Test
    public void priceBandKeepsPricesWithinTheGivenBounds() {
        Instrument2 instrument = stock(8314, 1);
        // With no bounds set, any price is accepted. Once bounds are set, both ends are inclusive,
        // the upper bound is the buy limit and the lower bound is the sell limit.
        assertTrue(instrument.getPriceBand().accepts(1000));
        instrument.getPriceMath().setLowerBound(90);
        instrument.getPriceMath().setUpperBound(110);
        assertTrue(instrument.getPriceBand().accepts(90));
        assertTrue(instrument.getPriceBand().accepts(110));
        assertFalse(instrument.getPriceBand().accepts(89.5));
        assertFalse(instrument.getPriceBand().accepts(110.5));
        assertEquals(110, instrument.getPriceBand().getBuyLimit(), 0);
        assertEquals(90, instrument.getPriceBand().getSellLimit(), 0);
    }
    @Test
    public void theBidOfAnOptionImpliesTheVolatilityThatPricesIt() {
        // A one-year at-the-money call on an underlying last at 100 is priced by the currency's
        // model at a volatility of 0.25. The rate is registered first so that the model for XVT
        // can be fetched.
        Instrument2 underlying = stock(8314, 1);
        underlying.getPriceMath().setLastPrice(100);
        Instrument2 option = stock(9000, 1);
        option.setSecTypeCode(Instrument2.OPTION_CODE);
        option.setCurrency("XVT");
        option.setRight("C");
        option.setStrike(100);
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 1);
        // The expiry is written as four-digit year, month and day, one year from now, so years to
        // expiry is about one.
        option.setExpiry(String.format("%1$tY%1$tm%1$td", expiry));
        option.setUnderlying(underlying);
        OptionModelRegistry.getInstance().setRate("XVT", 1, 0.02);
        double price = OptionModelRegistry.getInstance().getModel("XVT").price(100, 100, option.yearsToExpiry(), 0.25, true);
        option.getPriceMath().setBidPrice(price);
        // Setting that price as the bid makes the implied bid volatility come back as 0.25. An ask
        // that has not been set reports Double.MAX_VALUE.
        assertEquals(0.25, option.getVolatility().getBid(), 1e-6);
        assertEquals(Double.MAX_VALUE, option.getVolatility().getAsk(), 0);
        option.getPriceMath().setAskPrice(1);
        // An ask of 1 still reports Double.MAX_VALUE, so the test expects no volatility to be
        // implied from it.
        assertEquals(Double.MAX_VALUE, option.getVolatility().getAsk(), 0);
    }

    @Test
    public void shortSalesOfAStockAreRestrictedBelowEasyToBorrow() {
        // A stock starts unrestricted and stays so at a shortable level of 3. At 2 it becomes
        // restricted, and switching the type to option lifts the restriction.
        Instrument2 instrument = stock(8314, 1);
        assertFalse(instrument.getShortSaleInfo().isRestricted());
        instrument.getPriceMath().setShortable(3);
        assertFalse(instrument.getShortSaleInfo().isRestricted());
        instrument.getPriceMath().setShortable(2);
        assertTrue(instrument.getShortSaleInfo().isRestricted());
        instrument.setSecTypeCode(Instrument2.OPTION_CODE);
        assertFalse(instrument.getShortSaleInfo().isRestricted());
    }

    @Test
    public void aContractMadeFromItsDescriptorKnowsItsType() {
        // The type comes from the descriptor alone, with no setSecTypeCode call.
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, 8314, jfix.InstrumentType.STOCK), 0, null);
        assertTrue(instrument.isStock());
        assertFalse(Instrument2.isUnknown(instrument));
    }

    @Test
    public void aDeltaNeutralComboRatesItsOptionsAgainstItsHedgeLegReduced() {
        // A combination reports a 1/1 ratio until its legs are known. The two option units set
        // against the 100-share stock leg give 2:100, reduced to 1/50, and the stock leg makes an
        // order on it carry hedge legs.
        Instrument2 combo = new Instrument2(new ContractDescriptor(null, 28812380, jfix.InstrumentType.COMBO), 0, null);
        assertEquals(1, combo.getRatio().getNumerator());
        assertEquals(1, combo.getRatio().getDenominator());
        java.util.List legs = new java.util.ArrayList();
        legs.add(new jalrorio.Leg(1, Order.BUY, contract(jfix.InstrumentType.OPTION)));
        legs.add(new jalrorio.Leg(1, Order.BUY, contract(jfix.InstrumentType.OPTION)));
        legs.add(new jalrorio.Leg(100, Order.SELL, contract(jfix.InstrumentType.STOCK)));
        combo.setComboInfo(new jalrorio.OrderOptions("straddle", null, legs));
        assertEquals(1, combo.getRatio().getNumerator());
        assertEquals(50, combo.getRatio().getDenominator());
        assertTrue(new Order(combo).hasHedgeLegs());
    }

    /**
     * A delta-neutral order on a single option has its legs in the ticket: the option bought, and
     * the underlying stock sold against a call, bought against a put.
     */
    @Test
    public void aSingleOptionsDeltaNeutralLegsAreTheOptionAndItsStockHedge() {
        for (String right : new String[] {"C", "P"}) {
            Instrument2 option = new Instrument2(new ContractDescriptor(null, 3, jfix.InstrumentType.OPTION), 0, null);
            option.setSymbol("IBM");
            option.setRight(right);
            option.setStrike(120);
            Order order = new Order(option);
            // The leg table has two rows: the bought option and the stock hedge. Column 0 holds
            // the side and column 2 the symbol, and the stock side flips between call and put.
            jalrorio.SimpleTableModel legs = new jalrorio.SimpleTableModel(order);
            assertEquals(2, legs.getRowCount());
            assertEquals(jfix.InstrumentType.OPTION, legs.getLeg(0).getProductType());
            assertEquals("Buy", legs.getValueAt(0, 0));
            assertEquals(jfix.InstrumentType.STOCK, legs.getLeg(1).getProductType());
            assertEquals("IBM", legs.getValueAt(1, 2));
            assertEquals("C".equals(right) ? "Sell" : "Buy", legs.getValueAt(1, 0));
            assertTrue(order.hasHedgeLegs());
        }
        // A plain stock order has no legs, so its table is empty.
        assertEquals(0, new jalrorio.SimpleTableModel(new Order(new Instrument2(new ContractDescriptor(null, 8314, jfix.InstrumentType.STOCK), 0, null))).getRowCount());
    }

    /**
     * Makes a leg contract that carries only a security type, which is all the ratio calculation
     * reads in the combination test.
     */
    private static elrelin.Contract contract(jfix.InstrumentType type) {
        elrelin.Contract contract = new elrelin.Contract();
        contract.setSecType(type);
        return contract;
    }

    @Test
    public void theDetailsOfAFutureNameTheContractMonthOfItsExpiry() {
        // The contract details of a future turn its full day expiry into year and month only, and
        // report the type as a derivative.
        Instrument2 future = new Instrument2(new ContractDescriptor(null, 495512557, jfix.InstrumentType.FUTURE), 0, null);
        future.setExpiry("20261218");
        ContractDetails details = future.getContractDetails();
        assertEquals("202612", details.getExpiryCalendar().resolve(details.getExpiry()));
        assertTrue(future.getContractDetails().getType().isDerivative());
    }
}
