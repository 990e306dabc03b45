/*
 * When the owning entry window closes, sets its window group to GROUP_NONE.
 */
package trader.order.entry;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import belvalio.WindowGroup;

class GroupResetListener extends WindowAdapter {
    final OrderEntryWindow owner;

    GroupResetListener(OrderEntryWindow owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        OrderEntryWindow.setWindowGroup(owner, WindowGroup.GROUP_NONE);
    }

}
