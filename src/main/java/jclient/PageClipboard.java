package jclient;

import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;

import javax.swing.TransferHandler;

import jutils.AdjustmentSettings;

/**
 * The clipboard as the pages of a trading window see it: what was copied may be pasted into a page
 * whose table takes that kind of data.
 */
public class PageClipboard {

    /**
     * Whether the clipboard holds data that the page's table can import; false for a page that
     * shows in no table, or while clipboard access is off.
     */
    public boolean canPasteInto(OrderData page) {
        CustomTable table = page == null ? null : page.getTable();
        TransferHandler handler = table == null ? null : table.getTransferHandler();
        if (handler == null || !AdjustmentSettings.isClipboardAllowed()) {
            return false;
        }
        Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        return contents != null && handler.canImport(table, contents.getTransferDataFlavors());
    }
}
