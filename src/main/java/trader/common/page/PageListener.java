package trader.common.page;

import jclient.OrderData;

/**
 * Receives open and close notifications for order data, keeps a set of row filters and tells
 * its listeners when a page changes.
 */
public interface PageListener {

    void onOpen(OrderData data);

    void onClose(OrderData data);

    int getRowCount();

    void addFilter(PageFilter filter);

    void removeFilter(PageFilter filter);

    void addListener(CompressedViewListener listener);

    void removeListener(CompressedViewListener listener);

    /** Compresses the page of the order data to its filtered rows. */
    void compress(OrderData data);

    /** Shows all rows of the page of the order data again. */
    void restore(OrderData data);

    /** The text on the rows that the compressed view hides, e.g. "12 rows hidden". */
    String hiddenRowsInfo();
}
