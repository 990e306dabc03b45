package jalrotor.marketvalue;

/**
 * Market value column of the Accrued Cash of each currency (currency position field 3).
 */
class MAccruedCash extends MarketValueColumn {
    MAccruedCash() {
        super("Accrued_Cash", "M_Accrued_Cash_Tip", 10, 3, 4);
    }
}
