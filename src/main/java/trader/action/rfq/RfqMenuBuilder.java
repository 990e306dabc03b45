package trader.action.rfq;

import veldaren.SubMenu;

/**
 * Builds the request for quote submenu of the trading popup menus; the selector fills it with
 * the quote requests that the selection allows.
 */
public class RfqMenuBuilder {
    /** The key of the menu's title, the name of the request for quote order type. */
    static final String TITLE_KEY = "Request_For_Quote";

    public SubMenu build() {
        return new SubMenu(TITLE_KEY);
    }
}
