/*
 * Moves cells of the customer panel by drag and drop and turns dropped contracts into ticker
 * items. createTransferable wraps only a ClearingComparator, and importData takes the item of the
 * drop target as the insertion point, with null when the drop lands on free space. It then hands a
 * cell move to moveItem, or the dropped instruments to addItemsFor, on the same ItemsListener.
 */
package feature.customerpanel;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

import trader.common.data.SelectionTransferable;

/**
 * Drag and drop of the customer panel. A cell dragged onto another cell moves in front of it, and
 * onto the free space to the end. Dropped contracts become ticker items at the same places.
 */
class ItemTransferHandler extends TransferHandler {
    final ItemsListener listener;

    ItemTransferHandler(ItemsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getSourceActions(JComponent c) {
        // Only MOVE is offered, matching the exportAsDrag call that ClearingComparator makes on a
        // drag.
        return MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // Any other component gives null, so no drag starts from it.
        return c instanceof ClearingComparator ? new ItemTransferable((ClearingComparator) c) : null;
    }

    @Override
    public boolean canImport(TransferSupport support) {
        return support.isDataFlavorSupported(ItemTransferable.DISPLAY_ITEM_FLAVOR)
            || support.isDataFlavorSupported(SelectionTransferable.FLAVOR);
    }

    /**
     * A cell dropped onto itself stays where it is.
     */
    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support))
            return false;
        Component target = support.getComponent();
        CustomerItem targetItem = target instanceof ClearingComparator ? ((ClearingComparator) target).getItem() : null;
        try {
            // The cell flavour is tested first, so data that offers both flavours is treated as a
            // cell move.
            if (support.isDataFlavorSupported(ItemTransferable.DISPLAY_ITEM_FLAVOR)) {
                ItemTransferable data = (ItemTransferable) support.getTransferable().getTransferData(ItemTransferable.DISPLAY_ITEM_FLAVOR);
                ClearingComparator dragged = data.getPanel();
                if (dragged == target)
                    return false;
                listener.moveItem(dragged.getItem(), targetItem);
                return true;
            }
            SelectionTransferable data = (SelectionTransferable) support.getTransferable().getTransferData(SelectionTransferable.FLAVOR);
            Instrument2[] instruments = data.getInstruments();
            listener.addItemsFor(instruments, targetItem);
            return true;
        } catch (Exception e) {
            AdjustmentSettings.logError("Drop on customer panel failed", e);
            return false;
        }
    }
}
