package jalrotor.marketvalue;

/**
 * Market value column of the Futures Option Value of each currency (currency position field 6).
 */
class MFuturesOptionValue extends MarketValueColumn {
    MFuturesOptionValue() {
        super("Futures_Option_Value", "M_Futures_Option_Value_Tip", 10, 6, 4);
    }
}
