/*
 * Adapts ScalePositionModel to a JTable. Orders pushed in through addOrder reach the position
 * model, and each change notification from that model refreshes the whole table on the Swing
 * thread. Rows are numbered with all group rows first. getValueAt splits a row number into a group
 * or order index and asks the position model for each column's text or ScaleCell.
 */
package jclient.scale;

import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

import jclient.Order;

import ji18n.Language;

/**
 * Table of scale positions: first the summary row of each underlying and side, then one row per
 * scale order. Columns: title, position bar, total, low, high, range, bid, ask.
 */
class ScaleTableModel extends AbstractTableModel {
    private static final String[] COLUMNS = {
        "Scale_Title", "Scale_Filled", "Scale_Total", "Scale_Low", "Scale_High", "Scale_Range", "Bid", "Ask"
    };

    private final ScalePositionModel positions = new ScalePositionModel();
    /**
     * Holds the boxed id of every order seen so far and is guarded by its own monitor.
     */
    private final Set orderIds = new HashSet();

    ScaleTableModel() {
        positions.setChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // The refresh is posted to the Swing event thread, where table model events are
                // fired to the table's listeners.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        fireTableDataChanged();
                    }
                });
            }
        });
    }

    /**
     * The first time an order is seen it is subscribed to; later calls apply its new state.
     */
    public void addOrder(Order order) {
        boolean known;
        synchronized (orderIds) {
            // Set.add returns false for an id already present, so an order is subscribed only on
            // its first call and only updated after that.
            known = !orderIds.add(Long.valueOf(order.getOrderId()));
        }
        if (known)
            ScalePositionModel.forwardUpdate(positions, order);
        else
            positions.subscribe(order);
    }

    public int getGroupCount() {
        return positions.groupCount();
    }

    public int getRowCount() {
        return positions.groupCount() + positions.rowCount();
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public String getColumnName(int column) {
        return Language.get(COLUMNS[column]);
    }

    public Class getColumnClass(int column) {
        return column == 1 ? ScaleCell.class : String.class;
    }

    public Object getValueAt(int row, int column) {
        // With 3 groups, row 2 is group index 2 and row 5 is order index 2.
        boolean group = row < positions.groupCount();
        int i = group ? row : row - positions.groupCount();
        switch (column) {
            case 0:
                return positions.rowTitle(i, group);
            case 1:
                return positions.cellFor(i, group);
            case 2:
                return positions.formatPrice(i, group);
            case 3:
                return positions.lowText(i, group);
            case 4:
                return positions.highText(i, group);
            case 5:
                return positions.rangeText(i, group);
            case 6:
                return positions.bidText(i, group);
            // Column 7, the ask, and any higher index fall through here.
            default:
                return positions.askText(i, group);
        }
    }
}
