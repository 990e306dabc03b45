package trader.common.hotkey;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

import jclient.Order;
import jclient.RowType;

import syvivio.OrderTypes;

import jtable.basic.EditState;

/**
 * The order type choice shown over a table when the hotkey cannot move to one order's type cell
 * (no row or several rows selected): the type picked is given to the order of each selected row
 * that can still be modified.
 */
class OrderTypeSelector extends JPopupMenu
{
    private final EditState table;

    OrderTypeSelector(EditState table)
    {
        this.table = table;
        for (int i = 0; i < OrderTypes.ALL.length; i++) {
            add(new TypeChoice(OrderTypes.ALL[i]));
        }
    }

    /** Opens the choice at the top left of the visible part of the view. */
    void show(EditState view)
    {
        Rectangle visible = view.getVisibleRect();
        show(view, visible.x, visible.y);
    }

    void apply(OrderTypes type)
    {
        int[] rows = table.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            Order order = orderAt(table, rows[i]);
            if (order != null && order.isModifiable()) {
                order.setOrderType(type);
            }
        }
        table.repaint();
    }

    /** The order of the row at the view index, null for a row without one. */
    static Order orderAt(EditState table, int viewRow)
    {
        Object row = table.getCellModel().getRowObject(table.convertRowIndexToModel(viewRow));
        return row instanceof RowType ? ((RowType) row).getSecurity() : null;
    }

    private class TypeChoice extends AbstractAction
    {
        private final OrderTypes type;

        TypeChoice(OrderTypes type)
        {
            super(type.getDisplayName());
            this.type = type;
        }

        public void actionPerformed(ActionEvent e)
        {
            apply(type);
        }
    }
}
