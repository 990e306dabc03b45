package jalrotor.marketvalue;

/**
 * Header of the market value table: the table's tooltip filter over the table's columns.
 */
class MarketValueTableHeader extends MarketValueTooltipFilter {
    final MarketValueTable table;

    MarketValueTableHeader(MarketValueTable table) {
        super(table);
        setColumnModel(table.getColumnModel());
        this.table = table;
    }
}
