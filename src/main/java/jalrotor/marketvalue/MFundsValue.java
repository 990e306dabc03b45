package jalrotor.marketvalue;

/**
 * Market value column of the Funds Value of each currency (currency position field 14).
 */
class MFundsValue extends MarketValueColumn {
    MFundsValue() {
        super("Funds_Value", "M_Funds_Value_Tip", 10, 14, 4);
    }
}
