package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;

import jtable.jtsrow.TableRow;
import jtable.row.RowModel;

import jutils.AdjustmentSettings;

import pelbetec.selection.HotkeyContext;

/**
 * The transfer handler of the client's tables: it takes table rows dropped on it (OrderFlavors)
 * and hands them to the handler's import hook. Subclasses implement the hook under the name that
 * suits them (importRows, processRows or importSelection); each hook passes on to the next, so the
 * one overridden runs. Contracts dragged out of a view with their hotkey context
 * (SelectionTransferable) go the same way to the contracts hook (importInstruments,
 * processInstruments or dropSelection). The hotkey context hooks tell the context of dragged rows.
 */
public class BaseTransferHandler extends TransferHandler
{
    private final AppContext context;

    public BaseTransferHandler(AppContext context)
    {
        this.context = context;
    }

    public AppContext getAppContext()
    {
        return context;
    }

    @Override
    public boolean canImport(JComponent c, DataFlavor[] flavors)
    {
        for (int i = 0; i < flavors.length; i++) {
            if (OrderFlavors.ORDER_ROWS.equals(flavors[i]) || SelectionTransferable.FLAVOR.equals(flavors[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean importData(JComponent c, Transferable t)
    {
        try {
            if (t.isDataFlavorSupported(OrderFlavors.ORDER_ROWS)) {
                RowType[] rows = (RowType[]) t.getTransferData(OrderFlavors.ORDER_ROWS);
                importRows(c, rows);
                return true;
            }
            if (t.isDataFlavorSupported(SelectionTransferable.FLAVOR)) {
                SelectionTransferable selection = (SelectionTransferable) t.getTransferData(SelectionTransferable.FLAVOR);
                importInstruments(c, selection.getInstruments(), selection.getContext());
                return true;
            }
            return false;
        } catch (Exception e) {
            AdjustmentSettings.logError("Drop failed", e);
            return false;
        }
    }

    protected void importRows(JComponent c, RowType[] rows)
    {
        processRows(c, rows);
    }

    protected void processRows(JComponent c, RowType[] rows)
    {
        importSelection(c, rows);
    }

    protected void importSelection(JComponent c, RowType[] rows)
    {
    }

    protected void importInstruments(JComponent c, Instrument2[] instruments, HotkeyContext context)
    {
        processInstruments(c, instruments, context);
    }

    protected void processInstruments(JComponent c, Instrument2[] instruments, HotkeyContext context)
    {
        dropSelection(c, instruments, context);
    }

    protected void dropSelection(JComponent c, Instrument2[] instruments, HotkeyContext context)
    {
    }

    /** The hotkey context of a dragged row; none unless the handler knows it. */
    public HotkeyContext getContext(TableRow row)
    {
        return getHotkeyContext(row);
    }

    public HotkeyContext getHotkeyContext(TableRow row)
    {
        return null;
    }

    /** The hotkey context of the rows of a model; none unless the handler knows it. */
    public HotkeyContext getHotkeyContext(RowModel model)
    {
        return null;
    }
}
