package jclient;

import pelbetec.selection.SelectionModel;

import trader.tab.TabLayoutStrategy;

/**
 * What the popup menus of the session's pages act on: the row a popup was opened at, the
 * selection it applies to, the instruments the pages show, and where the tabs opened from it go.
 */
public class ListenerPendingExchangePopupManager {

    private final AppContext context;
    private Locator location = Locator.DEFAULT;

    public ListenerPendingExchangePopupManager(AppContext context) {
        this.context = context;
    }

    /** Whether a page of the session shows the instrument. */
    public boolean isActive(Instrument2 instrument) {
        OrderDataList pages = context.getOrderDataList();
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).containsContract(instrument)) {
                return true;
            }
        }
        return false;
    }

    /** The popup is opened at the location, which is returned. */
    public Locator locate(Locator locator) {
        location = locator == null ? Locator.DEFAULT : locator;
        return location;
    }

    /** The selection the popup's actions apply to: the session's, which follows the focused table. */
    public SelectionModel getActiveSelection() {
        return context.getTickerModel().getSelectionModel();
    }

    /** Where the tabs opened from now on are placed. */
    public void setPlacement(TabLayoutStrategy placement) {
        context.getLayoutKeys().setStrategy(placement);
    }
}
