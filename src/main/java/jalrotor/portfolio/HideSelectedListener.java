/*
 * Handles the menu item labelled with the SELL tag's text by calling createOrders on the menu's
 * owner, which is the same table given to this constructor.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideSelectedListener implements ActionListener {
    final PortfolioTable owner;
    final PortfolioMenu menu;

    HideSelectedListener(PortfolioMenu menu, PortfolioTable table) {
        this.menu = menu;
        this.owner = table;
    }

    public void actionPerformed(ActionEvent event) {
        // Sell item: passes false to createOrders.
        this.menu.owner.createOrders(false);
    }
}
