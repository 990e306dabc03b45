/*
 * Routes a click on the close-positions menu item to onClosePositions on the table that owns the
 * menu it was created for.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClosePositionsListener implements ActionListener {
    final PortfolioMenu menu;

    ClosePositionsListener(PortfolioMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent event) {
        this.menu.owner.onClosePositions();
    }
}
