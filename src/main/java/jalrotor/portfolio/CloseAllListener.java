/*
 * Routes a click on the close-all-positions menu item to onCloseAllPositions on the table that
 * owns the menu.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAllListener implements ActionListener {
    final PortfolioMenu menu;

    CloseAllListener(PortfolioMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent event) {
        this.menu.owner.onCloseAllPositions();
    }
}
