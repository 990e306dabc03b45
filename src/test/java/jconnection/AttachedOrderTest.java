package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvalio.AttachedOrderData;

import feature.ui.FeatureRules;

import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.PriceType;

import jfix.AlertState;
import jfix.FixOrderState;
import jfix.InstrumentType;

import pelbetec.AutoStop;
import pelbetec.order.ClientFlags;

import syvivio.OrderTypes;

import trader.alert.data.Alert;
import trader.alert.data.AlertSettings;
import trader.alert.data.ConditionTypes;
import trader.alert.data.ValueAlertRecord;
import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;

public class AttachedOrderTest extends OrderSession {

    /** A staged buy of 100 with a bracket attached as the popup's Attach > Bracket does: a stop and a profit taker. */
    private Order bracket(OrderTypes type, double limit) {
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null);
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide(Order.BUY);
        creator.setSize(100);
        creator.setOrderType(type);
        creator.setTransmit(false);
        Order parent = context.getOrders().placeOrder(instrument, creator, null, (OrderProcessingCallback) null);
        parent.setLimitPrice(limit);
        handler.createChild(parent);
        handler.createSecondaryChild(parent);
        assertEquals(2, parent.getChildCount());
        if (limit < 100) {
            // the profit taker stands the default stop offset (1.0 for stocks) above a buy's price
            assertEquals(limit + 1.0, parent.getChild(1).getLimitPrice(), 1e-9);
        }
        Order stop = parent.getChild(0);
        stop.setAuxPrice(0.5);
        stop.setLimitPrice(0.4);
        parent.getChild(1).setLimitPrice(1.0);
        return parent;
    }

    /**
     * The children of a resting parent rest with it, even a marketable profit taker; cancelling
     * the parent cancels them. Once a parent fills, its profit taker fills and the stop beside it
     * is cancelled.
     */
    @Test
    public void aBracketRestsUntilItsParentFillsAndItsProfitTakerCancelsTheStop() throws Exception {
        final Order resting = bracket(OrderTypes.LIMIT, 1.0);
        assertSame(OrderTypes.STOP_LIMIT, resting.getChild(0).getOrderType());
        assertSame(OrderTypes.LIMIT, resting.getChild(1).getOrderType());
        handler.transmitOrder(resting);
        MarketScannerTest.await(() -> resting.getState() == FixOrderState.D && resting.getChild(1).getState() == FixOrderState.D);
        Thread.sleep(1500);
        assertEquals(0, resting.getChild(1).getFilled());
        handler.cancelOrders(new Order[] {resting});
        MarketScannerTest.await(() -> resting.getChild(0).isCancelled() && resting.getChild(1).isCancelled());

        final Order filled = bracket(OrderTypes.MARKET, Double.MAX_VALUE);
        handler.transmitOrder(filled);
        MarketScannerTest.await(() -> filled.isFilled() && filled.getChild(1).isFilled() && filled.getChild(0).isCancelled());
        assertEquals(Order.SELL, filled.getChild(1).getSide());
        assertEquals(0, filled.getChild(0).getFilled());
    }

    /** A market buy of 100 IBM with a trailing stop attached as Attach > Trailing Stop does, trailing by the amount. */
    private Order trailed(double amount) {
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null);
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide(Order.BUY);
        creator.setSize(100);
        creator.setOrderType(OrderTypes.MARKET);
        creator.setTransmit(false);
        Order parent = context.getOrders().placeOrder(instrument, creator, null, (OrderProcessingCallback) null);
        assertTrue(trader.order.OrderLinks.addChild(parent, OrderTypes.TRAILING, OrderSource2.EMPTY));
        assertEquals(Order.SELL, parent.getChild(0).getSide());
        parent.getChild(0).setAuxPrice(amount);
        return parent;
    }

    /**
     * A trailing stop works once its parent fills: trailing by far more than the price moves it
     * rests, trailing by a cent it fills at the first step down.
     */
    @Test
    public void aTrailingStopFollowsTheMarketOnceItsParentFills() throws Exception {
        final Order far = trailed(50);
        final Order near = trailed(0.01);
        handler.transmitOrder(far);
        handler.transmitOrder(near);
        MarketScannerTest.await(() -> far.isFilled() && near.getChild(0).isFilled());
        assertEquals(FixOrderState.D, far.getChild(0).getState());
        assertEquals(0, far.getChild(0).getFilled());
    }

    /** A marketable buy on IBM with the condition (as the ticket's conditions section saves it): of the kind on IBM at the value. */
    private Order conditional(ConditionTypes kind, String value, boolean cancel) {
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null);
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide(Order.BUY);
        creator.setSize(100);
        creator.setOrderType(OrderTypes.LIMIT);
        creator.setTransmit(false);
        Order order = context.getOrders().placeOrder(instrument, creator, null, (OrderProcessingCallback) null);
        order.setLimitPrice(10000.0);
        ValueAlertRecord record = (ValueAlertRecord) kind.convert(null);
        record.setConid(1001);
        record.setSymbol("IBM");
        record.setValue(value);
        AlertSettings settings = new AlertSettings();
        Alert condition = settings.addDefault();
        condition.setSymbol("IBM");
        condition.setRecord(record);
        AlertState state = new AlertState();
        state.setSettings(settings);
        state.setLocked(cancel);
        order.setAlertState(state);
        return order;
    }

    /**
     * A conditional order rests while its condition does not hold (a price IBM does not reach)
     * and fills once it holds (a volume IBM has traded); with Cancel chosen it is cancelled then.
     */
    @Test
    public void aConditionalOrderWorksOnceItsConditionHolds() throws Exception {
        final Order waiting = conditional(ConditionTypes.PRICE, "100000", false);
        final Order met = conditional(ConditionTypes.VOLUME, "1", false);
        final Order cancelled = conditional(ConditionTypes.VOLUME, "1", true);
        handler.transmitOrder(waiting);
        handler.transmitOrder(met);
        handler.transmitOrder(cancelled);
        MarketScannerTest.await(() -> met.isFilled() && cancelled.isCancelled() && waiting.getState() == FixOrderState.D);
        Thread.sleep(1500);
        assertEquals(0, waiting.getFilled());
        assertEquals(0, cancelled.getFilled());
    }

    /** A bracket's profit taker stands in the open price; its order default, loaded again, checks the bracket alone, not an offset too. */
    @Test
    public void aBracketsProfitTakerIsNoOffsetWhenItsDefaultIsLoadedAgain() {
        AttachedOrderData data = new AttachedOrderData();
        data.upgrade();
        data.setAutoStop(AutoStop.BRACKET_STOP);
        data.setOpenPriceType(PriceType.ASK);
        ClientFlags flags = new ClientFlags(null, false, () -> new FeatureRules());
        flags.load(data);
        assertEquals(ClientFlags.ACTIVE | ClientFlags.BRACKET, flags.getFlags());
    }
}
