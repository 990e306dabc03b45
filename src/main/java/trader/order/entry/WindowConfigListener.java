/*
 * Responds to a change in the window's config selector: it selects the chosen configuration on the
 * window's WindowConfiguration, then passes the configuration's group and that same selection to
 * OrderEntryWindow.applyConfiguration.
 */
package trader.order.entry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

/**
 * Tracks the user changing the selected entry config and applies it to the window.
 */
class WindowConfigListener implements ChangeListener {

    final OrderEntryWindow owner;

    WindowConfigListener(OrderEntryWindow owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent changeEvent) {

        WindowConfiguration windowConfig = owner.getWindowConfiguration();
        WindowGroup windows = windowConfig.getGroup();
        // The configuration records the new selection before the window applies it; both steps
        // read the selection from the selector separately.
        windowConfig.select(OrderEntryWindow.getConfigSelector(owner).getSelection());
        OrderEntryWindow.applyConfiguration(owner, windows, OrderEntryWindow.getConfigSelector(owner).getSelection());
    }
}
