package trader.action.rfq;

import javax.swing.JMenuItem;

import veldaren.SubMenu;

/**
 * Builds the request for quote submenu of the trading popup menus: the request for quote of the
 * trading pages (RfqActions), for the contracts selected where the menu was opened.
 */
public class RfqMenuBuilder {
    /** The key of the menu's title, the name of the request for quote order type. */
    static final String TITLE_KEY = "Request_For_Quote";

    public SubMenu build() {
        SubMenu menu = new SubMenu(TITLE_KEY);
        menu.add(new JMenuItem(RfqActions.getDefault()));
        return menu;
    }
}
