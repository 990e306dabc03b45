package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;

import org.junit.Test;

import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import elrelin.Contract;

import jfix.FixOrderState;
import jfix.InstrumentType;
import jfix.VolType;

import optionmodel.order.OptionContract;

import syvivio.OrderTypes;

import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;

import standin.Instrument;

public class VolatilityOrderTest extends OrderSession {

    /** An order for 2 IBM 140 calls of the later expiry at the volatility (percent, yearly), as the ticket's volatility section saves it. */
    private Order volatilityOrder(char side, double volatility) {
        int conid = 0;
        for (Instrument option : server.getInstruments().find("IBM", "OPT")) {
            if ("C".equals(option.getRight()) && option.getStrike() == 140) {
                conid = option.getConid();
            }
        }
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, conid, InstrumentType.OPTION), 0, null);
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide(side);
        creator.setSize(2);
        creator.setOrderType(OrderTypes.VOL);
        creator.setTransmit(false);
        Order order = context.getOrders().placeOrder(instrument, creator, null, (OrderProcessingCallback) null);
        order.getAttributes().setVolatility(volatility);
        order.getAttributes().setVolType(VolType.ANNUAL);
        order.getAttributes().setContinuousUpdate(true);
        return order;
    }

    /**
     * The server prices a volatility order from its volatility: at a volatility far above the
     * option's own a buy is marketable and fills, a sell rests above the market; an order without
     * a volatility is refused.
     */
    @Test
    public void aVolatilityOrderIsPricedFromItsVolatility() throws Exception {
        final Order high = volatilityOrder(Order.BUY, 400);
        final Order low = volatilityOrder(Order.SELL, 400);
        final Order none = volatilityOrder(Order.BUY, 0);
        handler.transmitOrder(high);
        handler.transmitOrder(low);
        handler.transmitOrder(none);
        MarketScannerTest.await(() -> high.isFilled() && low.getState() == FixOrderState.D && none.getState() == FixOrderState.I);
        Thread.sleep(1500);
        assertEquals(0, low.getFilled());
    }

    /**
     * A volatility order with a delta-neutral order type: its fill books the underlying that
     * offsets the calls' delta, a short position of less than the 200 shares the two calls stand for.
     */
    @Test
    public void aDeltaNeutralVolatilityOrderHedgesItsFillInTheUnderlying() throws Exception {
        final Order hedged = volatilityOrder(Order.BUY, 400);
        hedged.getAttributes().setDeltaNeutralOrderType(OrderTypes.MARKET);
        handler.transmitOrder(hedged);
        MarketScannerTest.await(() -> hedged.isFilled());
        context.getPortfolioManager().refresh();
        MarketScannerTest.await(() -> context.getPortfolioManager().getSummary().getPosition(1001) != null);
        double shares = context.getPortfolioManager().getSummary().getPosition(1001).getPosition();
        assertTrue(shares < 0 && shares > -200);
    }

    private static OptionContract hedgeContract(int conid) {
        Contract contract = new Contract();
        contract.setConid(conid);
        contract.setExchange("SMART");
        return new OptionContract(contract);
    }

    /** The hedge contract combo shows the order's own hedge contract, and keeps it for an unknown one. */
    @Test
    public void theHedgeComboSelectsTheContractOfTheHedgeConid() {
        JComboBox combo = new JComboBox(new Object[] {hedgeContract(1001), hedgeContract(1002)});
        combo.setSelectedItem(hedgeContract(1002));
        assertEquals(1, combo.getSelectedIndex());
        combo.setSelectedItem(OptionContract.EMPTY);
        assertEquals(1, combo.getSelectedIndex());
    }
}
