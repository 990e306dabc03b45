package jclient;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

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
}
