package jclient;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JViewport;

import pelbetec.selection.HotkeyContext;

import trader.common.data.BaseTransferHandler;

/**
 * The transfer handler of a custom table: a drag from the table exports the rows it holds (see
 * CustomTable.createRowTransferable); rows dropped on it go through the client's table handler.
 */
class CustomTransferHandler extends BaseTransferHandler {

    CustomTransferHandler(AppContext context) {
        super(context);
    }

    @Override
    public int getSourceActions(JComponent c) {
        return COPY;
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
