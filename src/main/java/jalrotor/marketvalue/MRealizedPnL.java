package jalrotor.marketvalue;

/**
 * Market value column of the Realized PnL of each currency (currency position field 10).
 */
class MRealizedPnL extends MarketValueColumn {
    MRealizedPnL() {
        super("Realized_PnL", "M_Realized_PnL_Tip", 10, 10, 4);
    }
}
