/*
 * Reacts to a configuration change by calling OrderEntryWindow.updateCount with 1. Unless
 * EntryFlags.bypass is set, it does this only when the window has an entry and its settings enable
 * counting.
 */
package trader.order.entry;

import trader.configuration.ConfigurationListener;

/**
 * Listens for changes in configuration to update counts.
 */
class ConfigChangeListener implements ConfigurationListener {

    final OrderEntryWindow owner;

    ConfigChangeListener(OrderEntryWindow owner) {
        this.owner = owner;
    }

    public void onConfigChanged() {
        final boolean useSlash = EntryFlags.bypass;
        if (!useSlash) {
            if (owner.getEntry() == null) return;
            if (!owner.getSettings().isCountEnabled()) return;
        }
        OrderEntryWindow.updateCount(owner, 1);
    }
}
