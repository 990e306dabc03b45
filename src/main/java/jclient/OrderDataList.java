package jclient;

import java.util.ArrayList;

/**
 * The order pages of the session, in the order they were opened.
 */
public class OrderDataList extends ArrayList<OrderData> {

    /**
     * The index of another page named the same, the case of the letters aside; -1 when no page
     * but the one at exceptIndex has the name.
     */
    public int findIndex(String name, int exceptIndex) {
        for (int i = 0; i < size(); i++) {
            OrderData page = get(i);
            if (i != exceptIndex && page != null
                    && jutils.AdjustmentSettings.equalsText(name, page.getPageName())) {
                return i;
            }
        }
        return -1;
    }

    /** The page joins the book and is told so. */
    @Override
    public boolean add(OrderData page) {
        boolean added = super.add(page);
        if (page != null) {
            page.onPageAddedToBook();
        }
        return added;
    }

    /**
     * The page that the locator names by its page id (the page's index here), the main page (the
     * first) for a locator of no page; null where there is none.
     */
    public OrderData find(Locator locator) {
        int id = Math.max(locator.getPageId(), 0);
        return id >= 0 && id < size() ? get(id) : null;
    }

    /** The first page that lists the order, else the main page (the first); null without pages. */
    public OrderData getOrderData(Order order) {
        for (int i = 0; i < size(); i++) {
            OrderData page = get(i);
            if (page != null && page.getOrders().contains(order)) {
                return page;
            }
        }
        return isEmpty() ? null : get(0);
    }
}
