package jalrotor.marketvalue;

/**
 * Market value column of the Total Cash Balance of each currency (currency position field 2).
 */
class MTotalCashBalance extends MarketValueColumn {
    MTotalCashBalance() {
        super("Total_Cash_Balance", "M_Total_Cash_Balance_Tip", 10, 2, 4);
    }
}
