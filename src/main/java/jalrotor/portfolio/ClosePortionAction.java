/*
 * Forwards a menu item's action to onClosePortionPositions on the owner of the menu it was built
 * with, on each firing.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClosePortionAction implements ActionListener {
    final PortfolioMenu menu;

    ClosePortionAction(PortfolioMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent e) {
        menu.owner.onClosePortionPositions();
    }
}
