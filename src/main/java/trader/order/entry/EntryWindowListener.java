/*
 * When the window is closing, stores its state and lets the host prepare. Once it has closed,
 * cleans the window up and removes it from the host. Host calls are skipped when there is no host.
 */
package trader.order.entry;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EntryWindowListener extends WindowAdapter {
    final OrderEntryWindow owner;

    EntryWindowListener(OrderEntryWindow owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        OrderEntryWindow.stateOf(owner).store();
        if (OrderEntryWindow.hostOf(owner)==null) return;
        OrderEntryWindow.hostOf(owner).prepareClose();
    }

    @Override
    public void windowClosed(WindowEvent e) {
        OrderEntryWindow.cleanUp(owner);
        if (OrderEntryWindow.hostOf(owner)==null) return;
        OrderEntryWindow.hostOf(owner).removeWindow(owner);
    }

}
