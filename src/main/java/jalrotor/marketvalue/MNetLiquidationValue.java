package jalrotor.marketvalue;

/**
 * Market value column of the Net Liquidation Value of each currency (currency position field 8).
 */
class MNetLiquidationValue extends MarketValueColumn {
    MNetLiquidationValue() {
        super("Net_Liquidation_Value", "M_Net_Liquidation_Value_Tip", 10, 8, 4);
    }
}
