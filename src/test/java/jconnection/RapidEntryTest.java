/*
 * Places an order through rapid entry, where the contract is named only by symbol, type and
 * exchange, and checks the order that results. The test builds a creator and an order page, and
 * wires them into an OrderActionHandler whose destination is that page's index in the session's
 * page list. It then hands the contract and handler to context.submit and polls the order manager
 * until a new order reaches state D.
 */
package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jclient.AppContext;
import jclient.ContractAttributes;
import jclient.Order;
import jclient.OrderActionHandler;
import jclient.OrderCreator;
import jclient.PriceType;

import jfix.FixOrderState;
import jfix.InstrumentType;

import syvivio.OrderTypes;

import trader.order.OrderSource2;

import standin.TradingServer;

public class RapidEntryTest {

    private TradingServer server;
    private AppContext context;

    @Before
    public void connect() throws Exception {
        server = MarketScannerTest.startServer();
        context = OrderFlowTest.session(server);
    }

    @After
    public void close() {
        OrderFlowTest.close(context, server);
    }

    /**
     * The rapid order entry's order waits for the definition of the symbol typed (as
     * OrderTicket.submitOrder asks for it); once the server answered, the order is placed on that
     * contract and works at the server; the page of the entry shows it under the contract's row.
     */
    @Test
    public void anOrderTypedBySymbolIsPlacedOnceItsContractIsKnown() throws Exception {
        ContractAttributes contract = new ContractAttributes();
        contract.setSymbol("IBM");
        contract.setInstrumentType(InstrumentType.STK);
        contract.setExchange("SMART");
        OrderCreator creator = new OrderCreator(OrderSource2.RAPID_ENTRY);
        creator.setSide(Order.BUY);
        creator.setQuantity(100);
        creator.setOrderType(OrderTypes.LIMIT);
        creator.setLimitPriceType(PriceType.ABSOLUTE);
        creator.setLimitPrice(1.0);
        creator.setTransmit(true);
        jclient.OrderData page = new jclient.OrderData(null, null, true);
        context.getOrderDataList().add(page);
        // The destination names the page by its position in the session's list, so the page is
        // added on the line above before the index is taken.
        OrderActionHandler handler = new OrderActionHandler(contract,
                new jclient.DestinationComboHost(context.getOrderDataList().indexOf(page), -1), false, context.getOrderHandler());
        handler.setCreator(creator);

        // Counting the orders already present means only an order added by this submit ends the
        // wait.
        int before = context.getOrderManager().getOrders().size();
        context.submit(contract, handler);
        // The size check comes first, so last() runs only after the list has grown and never
        // indexes an empty list.
        MarketScannerTest.await(() -> context.getOrderManager().getOrders().size() > before
                && last().getState() == FixOrderState.D);
        Order order = last();
        // 1001 is the conid the other tests use for IBM, so the symbol resolved to that contract.
        assertEquals(1001, order.getConid());
        assertEquals(100, order.getQuantity());
        assertEquals(1.0, order.getLimitPrice(), 1e-9);
        assertSame(OrderTypes.LIMIT, order.getOrderType());
        // Row 0 is the contract's row, so the order sits in the row under it.
        assertSame(order, page.getRowAt(1).getSecurity());
    }

    private Order last() {
        List orders = context.getOrderManager().getOrders();
        return (Order) orders.get(orders.size() - 1);
    }
}
