package jclient;

/**
 * The quote panel of the main window: the session's pages, shown as its tabs.
 */
public class MainQuotePanel {

    private final AppContext context;

    public MainQuotePanel(AppContext context) {
        this.context = context;
    }

    /** Every page shows its rows again, as the settings now draw them. */
    public void update() {
        OrderDataList pages = context.getOrderDataList();
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).fireTableDataChanged();
        }
    }
}
