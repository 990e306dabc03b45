package jalrotor.marketvalue;

/**
 * Market value column of the Unrealized PnL of each currency (currency position field 9).
 */
class MUnrealizedPnL extends MarketValueColumn {
    MUnrealizedPnL() {
        super("Unrealized_PnL", "M_Unrealized_PnL_Tip", 10, 9, 4);
    }
}
