/*
 * Drag-and-drop payload that wraps one table component. Every component offers the display item
 * flavor, which returns this transferable itself so the drop side can reach the component through
 * getPanel. Row items, the SecondaryActionHandler components, also offer the selection flavor,
 * which carries their instrument with the trading page hotkey context.
 */
package feature.customerpanel;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import jclient.Instrument2;

import pelbetec.selection.HotkeyContext;

import jutils.ToolbarSettings;

import trader.common.data.SelectionTransferable;

public class ItemTransferable implements Transferable {

    /**
     * The flavor is keyed on this class, so it matches only data offered under this flavor.
     */
    public static final DataFlavor DISPLAY_ITEM_FLAVOR = new DataFlavor(
            feature.customerpanel.ItemTransferable.class, "Display Item Panel");

    private ClearingComparator item;

    public ClearingComparator getPanel() {
        return item;
    }

    public ItemTransferable(ClearingComparator displayPanel) {
        item = displayPanel;
    }

    private boolean isRowItem() {
        return item instanceof SecondaryActionHandler;
    }

    public DataFlavor[] getTransferDataFlavors() {
        if (isRowItem()) {
            return new DataFlavor[] { DISPLAY_ITEM_FLAVOR, SelectionTransferable.FLAVOR };
        } else {
            return new DataFlavor[] { DISPLAY_ITEM_FLAVOR };
        }
    }

    public boolean isDataFlavorSupported(DataFlavor dataflavor) {
        return
            dataflavor.equals(DISPLAY_ITEM_FLAVOR)
            || isRowItem() && dataflavor.equals(SelectionTransferable.FLAVOR);
    }

    /**
     * An unsupported flavor is logged and answered with null rather than an exception, so callers
     * must be ready for a null result.
     */
    public Object getTransferData(DataFlavor dataflavor) {
        if (dataflavor.equals(DISPLAY_ITEM_FLAVOR))
            return this;
        if (isRowItem()) {
            if (dataflavor.equals(SelectionTransferable.FLAVOR)) {
                Instrument2 ticker = ((SecondaryActionHandler) item).getInstrument();
                return new SelectionTransferable(ticker, HotkeyContext.tradingPage);
            }
        }
        ToolbarSettings.warn("Bad flavor");
        return null;
    }

}
