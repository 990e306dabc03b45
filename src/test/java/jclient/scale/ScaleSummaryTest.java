package jclient.scale;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import jcolumn.ColumnCodec;

import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;

import syvivio.OrderTypes;

public class ScaleSummaryTest {

    private final AppContext context = AppContext.getInstance();
    private final ScaleOrderTable page = new ScaleOrderTable(ColumnCodec.SCALE_ORDERS.getLayout(),
            jtable.layout.ColumnAlignment.DEFAULT, false);
    private Order placed;

    @After
    public void tearDown() {
        context.getOrderDataList().remove(page);
        if (placed != null) {
            context.getOrderManager().remove(placed.getId());
        }
    }

    /** A scale order of the session shows in the summary of a page of scale orders, with its side's summary row. */
    @Test
    public void aScaleOrderOfTheSessionShowsInTheScaleSummary() {
        ScalePanel summary = new ScalePanel();
        page.setPanel(summary);
        context.getOrderDataList().add(page);
        Instrument2 ibm = new Instrument2(null, 0, null);
        ibm.setConid(8314);
        OrderCreator creator = new OrderCreator((trader.order.OrderSource2) null);
        creator.setSide(Order.BUY);
        creator.setSize(300);
        creator.setOrderType(OrderTypes.LIMIT);
        placed = context.getOrders().placeOrder(ibm, creator, null, (trader.order.OrderProcessingCallback) null);
        placed.setLimitPrice(150.0);
        placed.getAttributes().set(ScaleInitialComponentSize.class, Integer.valueOf(100));
        placed.getAttributes().set(ScaleIncrement.class, Double.valueOf(0.5));

        context.getOrderManager().submit(placed, false);

        assertEquals(1, ScalePanel.getModel(summary).getGroupCount());
        assertEquals(2, ScalePanel.getModel(summary).getRowCount());
    }
}
