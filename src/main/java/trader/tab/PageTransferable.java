/*
 * Carries a tab page and the frame it was dragged from through Swing drag and drop under one data
 * flavor; the transferable itself is the transfer data, so whoever takes the drop gets the page
 * and its frame back from it.
 */
package trader.tab;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * The data of a page dragged from a tab frame: the page and the frame it comes from.
 */
public class PageTransferable implements Transferable {
    /**
     * The flavor's representation class is this class, matching what getTransferData hands out.
     */
    public static final DataFlavor FLAVOR = new DataFlavor(PageTransferable.class, "Tab page");

    private final TabFrame frame;
    private final Page page;

    public PageTransferable(TabFrame frame, Page page) {
        this.frame = frame;
        this.page = page;
    }

    public TabFrame getFrame() {
        return frame;
    }

    public Page getPage() {
        return page;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { FLAVOR };
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return FLAVOR.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // Returns the transferable, not the page, so the source frame travels with it.
        return this;
    }
}
