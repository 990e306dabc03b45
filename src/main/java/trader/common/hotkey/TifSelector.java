package trader.common.hotkey;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

import jclient.Order;

import jfix.FixTimeInForce;

import jtable.basic.EditState;

/**
 * The time in force choice shown over a table when the hotkey cannot move to one order's TIF cell
 * (no row or several rows selected): the time in force picked is given, as its FIX code, to the
 * order of each selected row that can still be modified.
 */
class TifSelector extends JPopupMenu
{
    private final EditState table;

    TifSelector(EditState table)
    {
        this.table = table;
        for (int i = 0; i < FixTimeInForce.values.length; i++) {
            add(new TifChoice(FixTimeInForce.values[i]));
        }
    }

    /** Opens the choice at the top left of the visible part of the view. */
    void show(EditState view)
    {
        Rectangle visible = view.getVisibleRect();
        show(view, visible.x, visible.y);
    }

    void apply(FixTimeInForce tif)
    {
        char code = tif.getCode().charAt(0);
        int[] rows = table.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            Order order = OrderTypeSelector.orderAt(table, rows[i]);
            if (order != null && order.isModifiable()) {
                order.setTif(code);
            }
        }
        table.repaint();
    }

    private class TifChoice extends AbstractAction
    {
        private final FixTimeInForce tif;

        TifChoice(FixTimeInForce tif)
        {
            super(tif.toString());
            this.tif = tif;
        }

        public void actionPerformed(ActionEvent e)
        {
            apply(tif);
        }
    }
}
