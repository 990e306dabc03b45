/*
 * Runs MassEditor over a buy and a sell limit order on one instrument whose bid is 110.25 and ask
 * 110.5. It checks that default UpdatePricesSettings reprice the buy to the bid and the sell to
 * the ask.
 */
package veldaren.massedit;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;

import syvivio.OrderTypes;

import trader.order.UpdatePricesSettings;

public class MassEditorTest {

    /**
     * Wraps a limit order at 100.0, away from both bid and ask, so any repricing shows.
     */
    private static MassEditItem line(char side, Instrument2 instrument) {
        Order order = new Order();
        order.setInstrument(instrument);
        order.setSide(side);
        order.setOrderType(OrderTypes.LIMIT);
        order.setLimitPrice(100.0);
        MassEditItem item = new MassEditItem();
        item.setOrder(order);
        return item;
    }

    @Test
    public void updatePricesByDefaultMovesBuysToTheBidAndSellsToTheAsk() {
        Instrument2 instrument = new Instrument2(null, 0, null);
        // The null arguments are passed as they stand; the quotes are set on the instrument's
        // price math.
        instrument.getPriceMath().setBidPrice(110.25);
        instrument.getPriceMath().setAskPrice(110.5);
        List<MassEditItem> items = new ArrayList<MassEditItem>();
        items.add(line(Order.BUY, instrument));
        items.add(line(Order.SELL, instrument));

        new MassEditor(items, new UpdatePricesSettings()).run();

        // Doubles are compared with a tolerance of 1e-9.
        assertEquals(110.25, items.get(0).getOrder().getLimitPrice(), 1e-9);
        assertEquals(110.5, items.get(1).getOrder().getLimitPrice(), 1e-9);
    }
}
