package jclient;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A page that lists orders beside its rows: the pending orders, completed orders or the orders
 * of a panel. Each order change is shown again.
 */
public class OrderData extends Session {

    private final List orders = new ArrayList();
    private final DisplaySettings displaySettings = new DisplaySettings();

    /**
     * @param layout the columns the page shows
     * @param tableMode how the table of the page is laid out
     * @param tradingView whether the page is part of a trading view
     */
    public OrderData(Object layout, Object tableMode, boolean tradingView) {
        super(layout, tableMode, tradingView);
    }

    public List getOrders() {
        return orders;
    }

    public void addOrder(Order order) {
        orders.add(order);
        fireTableDataChanged();
    }

    /** Lists an order for its instrument. */
    public void addOrder(Instrument2 instrument, Order order) {
        if (order.getInstrument() != instrument) {
            order.setInstrument(instrument);
        }
        addOrder(order);
    }

    public boolean containsContract(Instrument2 instrument) {
        for (Iterator it = orders.iterator(); it.hasNext(); ) {
            if (((Order) it.next()).getInstrument() == instrument) {
                return true;
            }
        }
        return false;
    }

    /** Drops every order of the contract id. */
    public void removeConid(int conid) {
        boolean removed = false;
        for (Iterator it = orders.iterator(); it.hasNext(); ) {
            if (((Order) it.next()).getConid() == conid) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            fireTableDataChanged();
        }
    }

    /** The position of the order with the id in the page's orders, or -1. */
    public int findRow(Long orderId) {
        for (int i = 0; i < orders.size(); i++) {
            if (((Order) orders.get(i)).getId().equals(orderId)) {
                return i;
            }
        }
        return -1;
    }

    /** Orders in the order they were made: by their order ids. */
    private static final Comparator ORDER_COMPARATOR = new Comparator() {
        public int compare(Object a, Object b) {
            long first = ((Order) a).getOrderId();
            long second = ((Order) b).getOrderId();
            return first < second ? -1 : first == second ? 0 : 1;
        }
    };

    static Comparator getOrderComparator() {
        return ORDER_COMPARATOR;
    }

    /** Adds a row for the order to the page; with forceReload the order's views are told first. */
    static void addOrderRow(OrderData page, Order order, boolean forceReload) {
        if (forceReload) {
            order.reload();
        }
        page.addRow(new trader.common.data.table.OrderRow(page, order));
    }

    /** An order placed where the page lists from: the page lists it. */
    public void orderAdded(Order order) {
        if (!orders.contains(order)) {
            orders.add(order);
            fireTableDataChanged();
        }
    }

    /** An order gone from where the page lists from: the page drops it. */
    public void orderRemoved(Order order) {
        if (orders.remove(order)) {
            fireTableDataChanged();
        }
    }

    /** A changed order is shown again. */
    public void orderUpdated(Order order) {
        if (!orders.contains(order)) {
            orders.add(order);
        }
        fireTableDataChanged();
    }

    /** How the page shows its values: the price, size and time formats and the colour scheme. */
    public DisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    public void setPriceFormat(String format) {
        displaySettings.priceFormat = format;
        fireTableDataChanged();
    }

    public void setSizeFormat(String format) {
        displaySettings.sizeFormat = format;
        fireTableDataChanged();
    }

    public void setTimeFormat(String format) {
        displaySettings.timeFormat = format;
        fireTableDataChanged();
    }

    /** The formats a page shows its values in, and its colour scheme; null where none is chosen. */
    public static class DisplaySettings {

        private String priceFormat;
        private String sizeFormat;
        private String timeFormat;
        private String colorScheme;

        public String getPriceFormat() { return priceFormat; }
        public String getSizeFormat() { return sizeFormat; }
        public String getTimeFormat() { return timeFormat; }
        public String getColorScheme() { return colorScheme; }
        public void setColorScheme(String scheme) { colorScheme = scheme; }
    }

    /** Pages that list completed orders say so. */
    public boolean isCompletedView() {
        return false;
    }

    /** Releases the rows and drops the orders. */
    public void dispose() {
        orders.clear();
        super.dispose();
    }
}
