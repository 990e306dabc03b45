package feature.combo.arbitrage;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import elrelin.Contract;

import feature.combo.ComboStatus;

import jalrorio.OrderOptions;

import jclient.Instrument2;
import jclient.Locator;
import jclient.Order;

import jconnection.MarketScannerTest;
import jconnection.OrderSession;

import jfix.InstrumentType;

public class MergerArbOrderTest extends OrderSession {

    private static Contract contract(int conid, InstrumentType type) {
        Contract c = new Contract();
        c.setConid(conid);
        c.setSymbol("IBM");
        c.setSecType(type);
        c.setExchange("SMART");
        c.setCurrency("USD");
        return c;
    }

    /**
     * Transmit of a merger-arbitrage combo (IBM bought, its future sold) prices it at
     * -(ratio x (d - target)): with d 100 (no wait for quotes) and target 101 a limit of 1, above
     * the legs' combined ask, so the stand-in fills it; the legs become the session's instruments.
     */
    @Test
    public void aTransmittedMergerArbitrageComboIsPricedFromItsTargetAndFilled() throws Exception {
        OrderOptions legs = new OrderOptions();
        legs.addLeg(1, '1', contract(1001, InstrumentType.STOCK));
        legs.addLeg(1, '2', contract(3101, InstrumentType.FUTURE));
        Contract bag = contract(0, InstrumentType.COMBO);
        final Instrument2 combo = context.getInstruments().create(bag, legs);
        ComboStatus status = (ComboStatus) Proxy.newProxyInstance(ComboStatus.class.getClassLoader(),
                new Class[] { ComboStatus.class }, (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        ComboArbitrageOrder arbitrage = new ComboArbitrageOrder(1, 100, 101, false, true, false, Locator.getActive(), status,
                ComboAction.TRANSMIT);

        javax.swing.SwingUtilities.invokeAndWait(() -> arbitrage.setLegs(combo));

        assertEquals(1001, arbitrage.getLeg1().getConid());
        assertEquals(3101, arbitrage.getLeg2().getConid());
        MarketScannerTest.await(() -> context.getOrders().getOrdersFor(combo).length == 1
                && context.getOrders().getOrdersFor(combo)[0].getFilled() == 1);
        Order order = context.getOrders().getOrdersFor(combo)[0];
        assertEquals(1.0, order.getLimitPrice(), 1e-9);
    }
}
