package jalrotor.marketvalue;

/**
 * Repaints the market value table when a display setting changes, so amounts show in the new
 * format, and fits the table to its rows again.
 */
class MarketValueSettingsListener implements belvalio.event.SettingsListener {
    final MarketValueTable table;

    MarketValueSettingsListener(MarketValueTable table) {
        this.table = table;
    }

    public void onSettingsChanged() {
        table.getMarketModel().fireTableDataChanged();
        table.resizeToContent();
    }
}
