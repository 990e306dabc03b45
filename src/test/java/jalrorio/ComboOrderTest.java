package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.List;

import org.junit.Test;

import elrelin.DefList;
import elrelin.SecurityDefinition;

import jconnection.MarketScannerTest;
import jconnection.OrderSession;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixOrderState;
import jfix.InstrumentType;

import standin.Fills;
import standin.Instrument;
import standin.PricePath;

import syvivio.OrderTypes;

import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;

public class ComboOrderTest extends OrderSession {

    /** A marketable buy of 2 of the combination, transmitted as the main window transmits. */
    private Order buy(Instrument2 combination) {
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide(Order.BUY);
        creator.setSize(2);
        creator.setOrderType(OrderTypes.LIMIT);
        creator.setTransmit(false);
        Order order = context.getOrders().placeOrder(combination, creator, null, (OrderProcessingCallback) null);
        order.setLimitPrice(100000.0);
        handler.transmitOrder(order);
        return order;
    }

    /**
     * The combo window's panel makes IBM and its future (its expiry among the choices) a
     * combination; its order goes out with its legs and fills at the legs' combined ask, each leg
     * booked for the account. A combination with a leg the server does not know is refused.
     */
    @Test
    public void aCombinationOrderFillsAtItsLegsCombinedPrice() throws Exception {
        DefList defs = new DefList();
        defs.add(ibm(1001, InstrumentType.STOCK, null));
        defs.add(ibm(3101, InstrumentType.FUTURE, "20270416"));
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);
        Context known = new Context("IBM", "SMART", "USD");
        known.setDefinition(definition);
        context.getComboRegistry().putByParts("IBM", "SMART", "USD", known);
        ComboOrderPanel panel = new ComboOrderPanel(null);
        panel.getFilterModel().clear();
        panel.getFilterModel().addAll(defs);
        ComboPanel.applySelection(panel, "IBM");
        Instrument2 combination = panel.createCombination();
        // the legs leave the session's known combinations again: other panels take the first future known
        context.getComboRegistry().putByParts("IBM", "SMART", "USD", new Context("IBM", "SMART", "USD"));
        assertNotNull(combination);
        OrderOptions unknownLeg = new OrderOptions();
        unknownLeg.addLeg(1, '1', ibm(999999, InstrumentType.STOCK, null));
        final Order order = buy(combination);
        final Order refused = buy(context.getInstruments().lookup("unknown leg", unknownLeg));

        MarketScannerTest.await(() -> order.getFilled() == 2 && refused.getState() == FixOrderState.I);
        List<Fills.Fill> fills = new java.util.ArrayList<Fills.Fill>();
        for (String account : server.getFills().getAccounts()) {
            fills.addAll(server.getFills().get(account));
        }
        assertEquals(2, fills.size());
        PricePath path = server.getPricePath();
        Instrument stock = fills.get(0).instrument, future = fills.get(1).instrument;
        long time = fills.get(0).time;
        double ask = PricePath.round(stock, path.price(stock, time) + path.price(future, time)
                + path.halfSpread(stock, time) + path.halfSpread(future, time));
        assertEquals(ask, order.getAvgFillPrice(), 1e-6);
        assertEquals(3101, future.getConid());
        assertEquals(2, fills.get(1).shares);
        assertEquals(path.price(future, time), fills.get(1).price, 1e-6);
    }
}
