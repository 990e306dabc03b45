package trader.common.page;

import jclient.OrderData;

/**
 * Receives open and close notifications for order data and keeps a set of row filters.
 */
public interface PageListener {

    void onOpen(OrderData data);

    void onClose(OrderData data);

    int getRowCount();

    void addFilter(PageFilter filter);

    void removeFilter(PageFilter filter);
}
