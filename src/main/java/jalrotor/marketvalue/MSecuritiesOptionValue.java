package jalrotor.marketvalue;

/**
 * Market value column of the Option Value of each currency (currency position field 5).
 */
class MSecuritiesOptionValue extends MarketValueColumn {
    MSecuritiesOptionValue() {
        super("Option_Value", "M_Option_Value_Tip", 10, 5, 4);
    }
}
