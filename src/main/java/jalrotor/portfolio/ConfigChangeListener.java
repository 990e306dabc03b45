/*
 * Redraws the whole portfolio table when configuration changes by firing a full data-changed event
 * on the table's model, so every cell is rendered again.
 */
package jalrotor.portfolio;

import trader.configuration.ConfigListener;
import trader.configuration.ConfigurationListener;

class ConfigChangeListener implements ConfigurationListener, ConfigListener {
    final PortfolioTable owner;

    ConfigChangeListener(PortfolioTable table) {
        this.owner = table;
    }

    public void onConfigChanged() {
        this.owner.getPortfolioModel().fireTableDataChanged();
    }
}
