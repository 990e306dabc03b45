package jclient;

import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JViewport;

import pelbetec.selection.HotkeyContext;

import jutils.AdjustmentSettings;

import trader.common.data.BaseTransferHandler;
import trader.common.data.OrderFlavors;

/**
 * The transfer handler of a custom table: a drag from the table exports the rows it holds (see
 * CustomTable.createRowTransferable); rows dropped or pasted on it go through the client's table
 * handler. Copy and a drag copy the rows, Cut moves them.
 */
class CustomTransferHandler extends BaseTransferHandler {

    CustomTransferHandler(AppContext context) {
        super(context);
    }

    @Override
    public int getSourceActions(JComponent c) {
        return COPY_OR_MOVE;
    }

    /** The table starts a drag with all its source actions: a drag copies. */
    @Override
    public void exportAsDrag(JComponent c, InputEvent e, int action) {
        super.exportAsDrag(c, e, action & COPY);
    }

    /**
     * Cut rows leave the page; a ticker row keeps its contract until it is pasted (importSelection).
     */
    @Override
    protected void exportDone(JComponent c, Transferable data, int action) {
        if (action != MOVE || !(c instanceof CustomTable) || data == null) {
            return;
        }
        try {
            RowType[] rows = (RowType[]) data.getTransferData(OrderFlavors.ORDER_ROWS);
            Session page = ((CustomTable) c).getSession();
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] instanceof TickerRow && page.indexOf(rows[i]) >= 0) {
                    page.removeRowAt(page.indexOf(rows[i]));
                }
            }
        } catch (Exception e) {
            AdjustmentSettings.logError("Cut failed", e);
        }
    }

    /**
     * Copied or cut ticker rows go in as ticker rows of their contracts where they are pasted (the
     * selected row) or dropped, else below the last row; a cut row goes back in itself on its own
     * page, and lets its contract go once a row of another page shows it.
     */
    @Override
    protected void importSelection(JComponent c, RowType[] rows) {
        if (!(c instanceof CustomTable)) {
            return;
        }
        OrderData page = ((CustomTable) c).page();
        JTable.DropLocation drop = ((CustomTable) c).getDropLocation();
        int at = drop != null ? drop.getRow() : ((CustomTable) c).getSelectedRow();
        int index = at >= 0 ? Math.min(at, page.getRowCount()) : page.getRowCount();
        for (int i = 0; i < rows.length; i++) {
            Instrument2 instrument = rows[i].getInstrument();
            boolean cut = rows[i].getRow() instanceof Session && ((Session) rows[i].getRow()).indexOf(rows[i]) < 0;
            if (!(rows[i] instanceof TickerRow) || instrument == null) {
                continue;
            } else if (cut && rows[i].getRow() == page) {
                page.insertRow(index++, rows[i]);
            } else {
                page.insertTicker(index++, instrument);
                if (cut) {
                    rows[i].release();
                }
            }
        }
    }

    /**
     * Null, so no drag starts, when the component is no custom table or its rows may not be
     * transferred.
     */
    @Override
    protected Transferable createTransferable(JComponent c) {
        return c instanceof CustomTable ? ((CustomTable) c).createRowTransferable() : null;
    }

    /**
     * Contracts dragged out of another view (the rows of a scan) become ticker rows of the table's
     * page where they are dropped, else (off the rows, on the table's viewport) below its last row.
     */
    @Override
    protected void dropSelection(JComponent c, Instrument2[] instruments, HotkeyContext context) {
        if (c instanceof JViewport && ((JViewport) c).getView() instanceof CustomTable) {
            c = (CustomTable) ((JViewport) c).getView();
        }
        if (!(c instanceof CustomTable)) {
            return;
        }
        OrderData page = ((CustomTable) c).page();
        JTable.DropLocation drop = ((CustomTable) c).getDropLocation();
        int index = drop != null && drop.getRow() >= 0 ? Math.min(drop.getRow(), page.getRowCount()) : page.getRowCount();
        for (int i = 0; i < instruments.length; i++) {
            page.insertTicker(index + i, instruments[i]);
        }
    }
}
