/*
 * Redraws the portfolio table on a settings change by firing a full data-changed event on its
 * model.
 */
package jalrotor.portfolio;

import belvalio.event.SettingsListener;

class SettingsChangeListener implements SettingsListener {
    final PortfolioTable owner;

    SettingsChangeListener(PortfolioTable table) {
        this.owner = table;
    }

    public void onSettingsChanged() {
        this.owner.getPortfolioModel().fireTableDataChanged();
    }
}
