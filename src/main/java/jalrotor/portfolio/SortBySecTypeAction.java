/*
 * Forwards a menu item's action to onSortBySecType on the owner of the menu it was built with.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortBySecTypeAction implements ActionListener {
    final PortfolioMenu menu;

    SortBySecTypeAction(PortfolioMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent e) {
        menu.owner.onSortBySecType();
    }
}
