package jalrotor.marketvalue;

/**
 * Market value column of the Stock Value of each currency (currency position field 4).
 */
class MStockValue extends MarketValueColumn {
    MStockValue() {
        super("Stock_Value", "M_Stock_Value_Tip", 10, 4, 4);
    }
}
