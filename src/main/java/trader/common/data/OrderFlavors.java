package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import jclient.RowType;

/**
 * Table rows (orders, tickers) dragged inside the client, as a RowType[] under ORDER_ROWS.
 */
public class OrderFlavors implements Transferable
{
    /** The rows themselves, not a serialized copy, also from the clipboard (Cut, Copy, Paste). */
    public static final DataFlavor ORDER_ROWS = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType
            + ";class=\"" + RowType[].class.getName() + "\"", "Order rows");

    private final RowType[] rows;

    public OrderFlavors(RowType[] rows)
    {
        this.rows = rows.clone();
    }

    @Override
    public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[] { ORDER_ROWS };
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return ORDER_ROWS.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
    {
        if (!ORDER_ROWS.equals(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return rows.clone();
    }
}
