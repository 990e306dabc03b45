/*
 * Checks scale order rows. A row reports whether an update changed it and tracks filled and total
 * quantity and the lowest and highest limit price seen. It derives range and fill percentage from
 * these and gives Double.MAX_VALUE where no value exists. Rows sort by order number, then buys
 * before sells.
 */
package jclient.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.Order;

public class ScalePositionTest {

    @Test
    public void aScaleOrderRowFollowsFillsAndPriceLevels() {
        Order order = new Order();
        order.setQuantity(300);
        order.setLimitPrice(10.0);
        RowEntry row = new RowEntry(7, "BUY IBM", null, true);

        // update returns true only when something changed, so the same unchanged order a second
        // time returns false.
        assertTrue(row.update(order));
        assertFalse(row.update(order));

        order.addFill(100, 10.0);
        order.setLimitPrice(9.5);
        assertTrue(row.update(order));

        // Worked numbers: 100 of 300 filled gives 100/3, about 33.3 percent; prices 10.0 then 9.5
        // give min 9.5, max 10.0 and range 0.5.
        assertEquals(100, row.getFilledQty());
        assertEquals(300, row.getTotalQty());
        assertEquals(9.5, row.getMinPrice(), 1e-9);
        assertEquals(10.0, row.getMaxPrice(), 1e-9);
        assertEquals(0.5, row.getRange(), 1e-9);
        assertEquals(100.0 / 3, row.getFillPercent(), 1e-9);
        // A buy shows its current price as bid and has no ask.
        assertEquals(9.5, row.getBestBid(), 1e-9);
        assertEquals(Double.MAX_VALUE, row.getBestAsk(), 0);
    }

    @Test
    public void rowsWithoutPricesOrQuantities() {
        RowEntry row = new RowEntry(1, "", null, false);
        // With no prices the range is Double.MAX_VALUE, and with no quantity the fill percentage
        // is 0; a ScaleCell given 150 reports 100.
        assertEquals(Double.MAX_VALUE, row.getRange(), 0);
        assertEquals(0.0, row.getFillPercent(), 0);
        assertEquals(new ScaleCell("5", 150).getFillPercent(), 100);
    }

    @Test
    public void rowsSortByOrderThenBuysFirst() {
        RowEntry sell = new RowEntry(3, "", null, false);
        RowEntry buy = new RowEntry(3, "", null, true);
        RowEntry earlier = new RowEntry(2, "", null, false);
        // At order number 3 the buy sorts before the sell, and order 2 sorts before both; the text
        // is not compared, so two buys of order 3 are equal.
        assertTrue(buy.compareTo(sell) < 0);
        assertTrue(earlier.compareTo(buy) < 0);
        assertEquals(0, buy.compareTo(new RowEntry(3, "x", null, true)));
    }
}
