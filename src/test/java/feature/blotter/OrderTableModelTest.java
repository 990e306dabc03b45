package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;

import jcolumn.Layout;

import jtable.layout.LayoutType;

public class OrderTableModelTest {

    @Test
    public void ordersArePutAndRemovedByTheirKeys() {
        OrderTableModel model = new OrderTableModel(new Layout("Blotter", null), LayoutType.STANDARD, null, true);
        Order first = new Order(new Instrument2(null, 0, null));
        Order second = new Order(new Instrument2(null, 0, null));
        model.putOrder(first.getKey(), first);
        model.addOrder(second);
        assertEquals(2, model.getRowCount());
        assertEquals(2, model.getOrders().size());

        model.removeRow(first.getKey());
        assertEquals(1, model.getRowCount());
        assertSame(second, model.getRow(0).getSecurity());
        assertEquals(1, model.getOrders().size());
    }

    @Test
    public void setRowLeavesOnlyThatRow() {
        OrderTableModel model = new OrderTableModel(new Layout("Entry", null), LayoutType.STANDARD, null, true);
        Order ticket = new Order(new Instrument2(null, 0, null));
        model.putOrder(ticket.getKey(), ticket);
        BlotterRowModel blank = new BlotterRowModel(model);
        model.setRow(blank);
        assertEquals(1, model.getRowCount());
        assertSame(blank, model.getRow(0));
    }
}
