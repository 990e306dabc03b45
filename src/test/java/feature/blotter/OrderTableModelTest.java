/*
 * Checks OrderTableModel's keyed storage. Orders added with putOrder under an explicit key or with
 * addOrder each become a row and an order, and removeRow by key drops both. setRow replaces all
 * rows with one. A symbol typed into the entry row through UnderlyingColumn is passed to the
 * model's RowActionHandler, with the symbol as the first argument of routeOrder and the row as the
 * second.
 */
package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;
import jclient.RowType;

import jcolumn.Layout;
import jcolumn.UnderlyingColumn;

import jtable.layout.LayoutType;

import trader.common.data.table.RowActionHandler;

public class OrderTableModelTest {

    @Test
    public void ordersArePutAndRemovedByTheirKeys() {
        // This model has no handler (null).
        OrderTableModel model = new OrderTableModel(new Layout("Blotter", null), LayoutType.STANDARD, null, true);
        Order first = new Order(new Instrument2(null, 0, null));
        Order second = new Order(new Instrument2(null, 0, null));
        model.putOrder(first.getKey(), first);
        model.addOrder(second);
        assertEquals(2, model.getRowCount());
        assertEquals(2, model.getOrders().size());

        model.removeRow(first.getKey());
        assertEquals(1, model.getRowCount());
        // The remaining row's getSecurity returns the order itself.
        assertSame(second, model.getRow(0).getSecurity());
        assertEquals(1, model.getOrders().size());
    }

    @Test
    public void setRowLeavesOnlyThatRow() {
        OrderTableModel model = new OrderTableModel(new Layout("Entry", null), LayoutType.STANDARD, null, true);
        Order ticket = new Order(new Instrument2(null, 0, null));
        model.putOrder(ticket.getKey(), ticket);
        BlotterRowModel blank = new BlotterRowModel(model);
        // setRow drops the ticket row that was put before, leaving only the blank row.
        model.setRow(blank);
        assertEquals(1, model.getRowCount());
        assertSame(blank, model.getRow(0));
    }

    @Test
    public void aSymbolTypedIntoTheEntryRowGoesToTheHandlerOfTheModel() {
        // Slot 0 captures routeOrder's first argument and slot 1 captures the row.
        final Object[] routed = new Object[2];
        RowActionHandler handler = new RowActionHandler() {
            public boolean accepts(RowType row) {
                return true;
            }

            public void routeOrder(String role, RowType row) {
                routed[0] = role;
                routed[1] = row;
            }

            public void onUnexpected(Instrument2 security, RowType row) {
            }

            public void onCreated(Instrument2 security) {
            }
        };
        OrderTableModel model = new OrderTableModel(new Layout("Entry", null), LayoutType.STANDARD, handler, true);
        BlotterRowModel blank = new BlotterRowModel(model);
        model.setRow(blank);
        // Setting the underlying column's value on the blank row is what triggers the routing.
        new UnderlyingColumn().setValue(model, blank, "IBM");
        assertEquals("IBM", routed[0]);
        assertSame(blank, routed[1]);
    }
}
