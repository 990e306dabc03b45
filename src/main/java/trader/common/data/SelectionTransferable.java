/*
 * Wraps a view's selected contracts and its hotkey context for drag and drop and the clipboard.
 * Receivers in this program ask for FLAVOR and get this object back, then read the copied
 * contracts and the context. Other programs ask for plain text and get the symbols, one per line.
 */
package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import jclient.Instrument2;

import pelbetec.selection.HotkeyContext;

/**
 * The contracts dragged or copied out of a view, with the context of the view they come from.
 * Inside the client they travel as this object under FLAVOR; other programs get the symbols as
 * text.
 */
public class SelectionTransferable implements Transferable
{
    public static final DataFlavor FLAVOR = new DataFlavor(SelectionTransferable.class, "Contract selection");

    private final Instrument2[] instruments;

    private final HotkeyContext context;

    public SelectionTransferable(Instrument2[] instruments, HotkeyContext context)
    {
        // The array is copied, so later changes to the caller's array do not reach the transfer; a
        // null array throws here.
        this.instruments = instruments.clone();
        this.context = context;
    }

    public SelectionTransferable(Instrument2 instrument, HotkeyContext context)
    {
        this(new Instrument2[] { instrument }, context);
    }

    public Instrument2[] getInstruments()
    {
        return instruments.clone();
    }

    public HotkeyContext getContext()
    {
        return context;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[] { FLAVOR, DataFlavor.stringFlavor };
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return FLAVOR.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
    {
        if (FLAVOR.equals(flavor)) {
            // This returns the object itself, not a copy; getInstruments still hands out a fresh
            // array.
            return this;
        }
        if (DataFlavor.stringFlavor.equals(flavor)) {
            StringBuilder text = new StringBuilder();
            Instrument2[] list = getInstruments();
            for (int i = 0; i < list.length; i++) {
                if (i > 0) {
                    text.append('\n');
                }
                // A null contract leaves an empty line, so each line keeps its position: contracts
                // with symbols X, null and Y give X, an empty line, then Y.
                text.append(list[i] == null ? "" : list[i].getSymbol());
            }
            return text.toString();
        }
        throw new UnsupportedFlavorException(flavor);
    }
}
