package jclient;

/**
 * The order panel of the main window: the session's pages that list completed orders. The panel
 * is its own table, and the rows of the orders on all pages.
 */
public class MainOrderPanel {

    private final AppContext context;

    public MainOrderPanel(AppContext context) {
        this.context = context;
    }

    /** The table of the panel: the panel. */
    public MainOrderPanel table() {
        return this;
    }

    /** Each page of completed orders shows its rows again. */
    public void refresh() {
        OrderDataList pages = context.getOrderDataList();
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).isCompletedView()) {
                pages.get(i).fireTableDataChanged();
            }
        }
    }

    /** The order shows again on each page of the session that lists it. */
    public void refresh(Order order) {
        OrderDataList pages = context.getOrderDataList();
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getOrders().contains(order)) {
                pages.get(i).orderUpdated(order);
            }
        }
    }
}
