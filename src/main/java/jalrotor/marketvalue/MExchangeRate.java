package jalrotor.marketvalue;

/**
 * Market value column of the exchange rate of each currency to the base currency (currency
 * position field 11). A rate is never itself converted into the base currency.
 */
class MExchangeRate extends MarketValueColumn {
    MExchangeRate() {
        super("Exchange_Rate", "M_Exchange_Rate_Tip", 10, 11, 4);
    }

    @Override
    public boolean isApplicable() {
        return false;
    }
}
