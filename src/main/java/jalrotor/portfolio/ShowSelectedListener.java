package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowSelectedListener implements ActionListener {
    final PortfolioTable owner;
    final PortfolioMenu menu;

    ShowSelectedListener(PortfolioMenu menu, PortfolioTable table) {
        this.menu = menu;
        this.owner = table;
    }

    public void actionPerformed(ActionEvent event) {
        // Buy item: passes true to createOrders. The menu's owner is the same table passed in
        // here.
        this.menu.owner.createOrders(true);
    }
}
