package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OrderTest {

    @Test
    public void fillsAverageTheirPricesAndCloseTheOrderWhenComplete() {
        Order order = new Order();
        order.setQuantity(300);
        order.setState(Order.NEW);
        order.addFill(100, 10.0);
        assertEquals(Order.PARTIALLY_FILLED, order.getStatus());
        assertTrue(order.isWorking());
        order.addFill(200, 10.3);
        assertEquals(10.2, order.getAvgFillPrice(), 1e-9);
        assertTrue(order.isDone());
        assertFalse(order.isModifiable());
        assertEquals(0, order.getRemaining());
    }

    @Test
    public void shortSalesCountAsSells() {
        assertTrue(Order.isSell(Order.SELL_SHORT));
        assertTrue(Order.isSell(Order.SELL));
        assertFalse(Order.isSell(Order.BUY));
    }

    @Test
    public void aChildTakesTheParentsAccountUnlessItHasOne() {
        Order parent = new Order();
        parent.setAccount("U123");
        Order child = new Order();
        parent.addChild(child);
        assertEquals("U123", child.getAccount());
        assertEquals(parent, child.getParent());
        parent.removeChild(child);
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void submittedOrdersWaitAsPendingAndOnlyWorkingOnesCanBeCancelled() {
        OrderManager manager = new OrderManager();
        final int[] changes = new int[1];
        manager.addOrderListener(new OrderListener() {
            public void onChangeWithFlag(Order order, boolean flag) {
            }

            public void onChange(Order order) {
                changes[0]++;
            }

            public void onDone() {
            }
        });
        Order order = new Order();
        manager.placeOrder(order, "SMART");
        assertTrue(order.isSubmitPending());
        assertEquals("SMART", order.getDestination());
        assertTrue(manager.isTracked(order));
        assertEquals(1, manager.getPendingOrders().size());
        assertFalse(manager.cancel(order.getOrderId() + 1000));
        order.setState(Order.NEW);
        assertTrue(manager.cancel(order.getOrderId()));
        assertTrue(order.isCancelPending());
        assertEquals(2, changes[0]);
    }

    @Test
    public void aNewOrderSendsItsTermsAndACancelOnlyNamesTheOrder() {
        Order order = new Order();
        order.setQuantity(100);
        order.setSide(Order.SELL);
        order.setLimitPrice(12.5);
        String body = order.format('D');
        assertTrue(body.contains("54=2\u0001"));
        assertTrue(body.contains("38=100\u0001"));
        assertTrue(body.contains("40=2\u0001"));
        assertTrue(body.contains("44=12.5\u0001"));
        assertFalse(body.contains("99="));
        String cancel = order.format('F');
        assertTrue(cancel.contains("11=" + order.getFixId().getText() + "\u0001"));
        assertFalse(cancel.contains("44="));
        assertTrue(cancel.matches("(?s).*10=\\d{3}\u0001$"));
    }

    @Test
    public void anExecutionFindsItsOrderByTheNumberOfTheOrdersClientId() {
        OrderManager manager = new OrderManager();
        Order order = new Order();
        manager.addOrder(order, null);
        order.getFixId().incrementMod();
        jfix.FieldDecoder report = new jfix.FieldDecoder();
        report.setField(11, order.getFixId().getText());
        assertSame(order, manager.getOrder(new talrenex.Execution(new talrenex.Contract(report)).getOrderIdValue()));
    }

    @Test
    public void aChosenClearingStandsOnceAppliedAndCashIsReadForTheSide() {
        Order order = new Order();
        norrivio.attribs.Clearing clearing = norrivio.attribs.Clearing.create("C1", "FIRM");
        order.setClearing(clearing, "PROFILE", null, null, false);
        assertFalse(clearing.equals(order.getClearing()));
        order.applyClearing();
        assertEquals(clearing, order.getClearing());
        assertEquals("PROFILE", order.getClearingId());

        order.getCashAmount().setAmount(500);
        assertEquals(500, order.getCashAmount().getBuyAmount(), 0);
        assertEquals(Double.MAX_VALUE, order.getCashAmount().getSellAmount(), 0);
        order.setSide(Order.SELL);
        assertEquals(500, order.getCashAmount().getSellAmount(), 0);
        assertEquals("LEND", order.describeSide(true));
    }

    @Test
    public void aStockRangeIsLeftBelowItsLowerOrAboveItsUpperBound() {
        Instrument2 stock = new Instrument2(new ContractDescriptor(null, 8314, null), 0, null);
        Instrument2 option = new Instrument2(new ContractDescriptor(null, 9000, null), 0, null);
        option.setUnderlying(stock);
        Order order = new Order(option);
        order.getAttributes().setDouble(norrivio.attribs.StockRangeLower.class, 95);
        order.getAttributes().setDouble(norrivio.attribs.StockRangeUpper.class, 105);
        assertFalse(order.needsRangeHighlight());
        stock.getPriceMath().setLastPrice(100);
        assertFalse(order.needsRangeHighlight());
        stock.getPriceMath().setLastPrice(94.5);
        assertTrue(order.needsRangeHighlight());
        stock.getPriceMath().setLastPrice(105.5);
        assertTrue(order.needsRangeHighlight());
    }
    @Test
    public void aSolicitedOrderCarriesTheSolicitedFlag() {
        Order order = new Order();
        assertFalse(order.hasFlags());
        order.getAttributes().setSolicitation("Y");
        assertTrue(order.hasFlags());
        assertTrue(order.getFlags().contains("SOLICITED"));
        order.getAttributes().setSolicitation("N");
        assertFalse(order.hasFlags());
    }

    @Test
    public void aSecurityDefinitionWithoutContractsStillAppliesTheAlgo() {
        Order order = new Order();
        final norrivio.algo.AlgoExchanges exchanges = new norrivio.algo.AlgoExchanges();
        exchanges.setAvailable(true);
        Order.storeExchanges(order, "VWAP", exchanges);
        final norrivio.algo.AlgoExchanges[] got = new norrivio.algo.AlgoExchanges[1];
        new SecDefResultHandler(order, "VWAP", new DeleteOptionsPanel() {
            public void onExchanges(norrivio.algo.AlgoExchanges loaded) {
                got[0] = loaded;
            }
        }).handle(new elrelin.SecurityDefinition() {}, null, null);
        assertSame(exchanges, got[0]);
    }
}
