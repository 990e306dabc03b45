package jclient.popup;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

import jclient.CustomTable;
import jclient.OrderData;

import jcolumn.Column;

import jtable.layout.AccountCellEditor;

import pelbetec.selection.HotkeyContext;

import trader.action.TradeAction;
import trader.common.traverse.TraverseTarget;

/**
 * The column menu of a page table's header: the column items of ColumnPopupMenu for the ticker
 * column (primary) and the order column (secondary) under the mouse, and the item that customizes
 * the layout. It listens on the header until dispose.
 */
public class ConfigurePopupAdapter extends ColumnPopupMenu {
    private final CustomTable table;

    public ConfigurePopupAdapter(CustomTable table, TradeAction customizeLayout) {
        super(table, customizeLayout.getMenuItem(), table.getSession() instanceof OrderData
                ? HotkeyContext.fromPage((OrderData) table.getSession()) : HotkeyContext.nonTradingPage);
        this.table = table;
        JTableHeader header = table.getTableHeader();
        if (header != null) {
            register(header, TraverseTarget.TABLE_HEADER);
        }
    }

    /** The layout index of the header column under the mouse; -1 off the columns. */
    private int indexAt(MouseEvent e) {
        JTableHeader header = table.getTableHeader();
        int view = header == null ? -1 : header.columnAtPoint(e.getPoint());
        return view < 0 ? -1 : table.convertColumnIndexToModel(view);
    }

    @Override
    protected Column getPrimaryColumn(MouseEvent e) {
        AccountCellEditor mode = table.getLayoutModel().getConfigMode();
        return mode == null ? null : mode.getTickerColumn(indexAt(e), table);
    }

    @Override
    protected Column getSecondaryColumn(MouseEvent e) {
        AccountCellEditor mode = table.getLayoutModel().getConfigMode();
        return mode == null ? null : mode.getOrderColumn(indexAt(e), table);
    }

    public void dispose() {
        release();
        getPopupMenu().setVisible(false);
    }
}
