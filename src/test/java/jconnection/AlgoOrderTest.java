package jconnection;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import feature.xmlalgo.AlgoComboManager;
import feature.xmlalgo.AlgoListener;
import feature.xmlalgo.AlgoPair;

import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.DeleteOptionsPanel;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixOrderState;
import jfix.InstrumentType;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoExchanges;
import norrivio.algo.Algorithm;

import syvivio.OrderTypes;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;

import standin.TradingServer;

/**
 * Algo orders as the order ticket makes them: the algos of a contract come from the server
 * (the algo destinations of its type, sent at the logon, then the algos of each), an algo's
 * parameters from its definitions, and the order goes out with the algo and its values, which the
 * server works in slices.
 */
public class AlgoOrderTest {

    private TradingServer server;
    private AppContext context;
    private HotkeyHandler handler;

    /** A session signed in as the login window signs in (the main window is not opened again). */
    @Before
    public void signIn() throws Exception {
        server = MarketScannerTest.startServer();
        context = OrderFlowTest.signIn(server);
        handler = new tordenex.OrderActionHandler(context, OrderSource2.EMPTY, null);
    }

    @After
    public void close() {
        OrderFlowTest.close(context, server);
    }

    private Order order(Instrument2 instrument, int size) {
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide(Order.BUY);
        creator.setSize(size);
        creator.setOrderType(OrderTypes.MARKET);
        creator.setTransmit(false);
        return context.getOrders().placeOrder(instrument, creator, null, (OrderProcessingCallback) null);
    }

    /** The order takes the algo with its definitions, and the values of its parameters. */
    private Algorithm apply(Order order, String algo, String key, String value) throws Exception {
        final AlgoExchanges[] got = new AlgoExchanges[1];
        order.setDestination("SMART");
        context.algos().xml().getComboManager().applyAlgo(order, new AlgoPair(algo, "SMART"), new DeleteOptionsPanel() {
            public void onExchanges(AlgoExchanges exchanges) {
                got[0] = exchanges;
            }
        });
        MarketScannerTest.await(() -> got[0] != null);
        Algorithm algorithm = got[0].get("SMART").getAlgorithms().get(algo);
        AlgoAttribute attribute = (AlgoAttribute) ((AlgoAttribute) algorithm.getAttributes().get(key)).clone();
        attribute.setValue(value);
        order.getAlgoAttributes().put(attribute);
        return algorithm;
    }

    /**
     * The algos of IBM come from the server; VWAP's definitions name its parameters with their
     * criteria; a VWAP order fills in slices of its share of the market, and one whose
     * participation is beyond the algo's range is refused by the server too.
     */
    @Test
    public void anAlgoOrderGoesOutWithItsParametersAndFillsInSlices() throws Exception {
        Instrument2 ibm = new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null);
        ibm.setExchange("SMART");
        final List got = new ArrayList();
        AlgoComboManager manager = context.algos().xml().getComboManager();
        manager.loadFor(ibm, new AlgoListener() {
            public void onResult(List algos) {
                got.add(algos);
            }
        });
        MarketScannerTest.await(() -> !got.isEmpty() && got.get(got.size() - 1) != null);
        assertTrue(((List) got.get(got.size() - 1)).contains(new AlgoPair("VWAP", "SMART")));

        final Order vwap = order(ibm, 2000);
        Algorithm algorithm = apply(vwap, "VWAP", "maxPctVol", "5");
        // the ticket checks a value against the criteria of the definitions: needed, within 1-50
        AlgoAttribute pct = (AlgoAttribute) algorithm.getAttributes().get("maxPctVol");
        assertTrue(pct.meetsCriteria("5") && !pct.meetsCriteria("80") && !pct.meetsCriteria("") && !pct.meetsCriteria("x"));
        final Order wrong = order(ibm, 100);
        apply(wrong, "VWAP", "maxPctVol", "80");
        handler.transmitOrder(vwap);
        handler.transmitOrder(wrong);
        MarketScannerTest.await(() -> vwap.getFilled() > 0 && wrong.getState() == FixOrderState.I);
        assertTrue(vwap.getFilled() < 2000);
    }
}
