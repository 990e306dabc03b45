package jalrotor.marketvalue;

/**
 * Fits the market value table to its rows again when a row is expanded or collapsed, since the
 * number of shown rows changes with it.
 */
class MarketValueExpansionListener implements jtable.expandable.ExpandableTableModel.ExpansionListener {
    final MarketValueTable table;

    MarketValueExpansionListener(MarketValueTable table) {
        this.table = table;
    }

    public void expansionChanged(jtable.expandable.ExpandableTableModel model, int row, boolean expanded) {
        table.resizeToContent();
    }
}
