/*
 * Constants for account data. Column indexes 0 to 13 point into CURRENCY_COLUMN_TAGS, and
 * COLUMN_COUNT is that array's length. String keys and tag parts name account values. Fixed arrays
 * of AccountItem, each built from a value key and two text keys, make up the net value, DVP,
 * margin, funds and leverage groups.
 */
package jalrotor;

public final class AccountTags
{
    /**
     * Each index is the position of its tag in CURRENCY_COLUMN_TAGS, e.g. ACCRUED_CASH = 3 selects
     * "AccruedCash" and ACCOUNT_CODE = 12 selects "AccountCode", so the two lists must stay in the
     * same order.
     */
    public static final int CURRENCY = 0;
    public static final int CASH_BALANCE = 1;
    public static final int TOTAL_CASH_BALANCE = 2;
    public static final int ACCRUED_CASH = 3;
    public static final int STOCK_MARKET_VALUE = 4;
    public static final int OPTION_MARKET_VALUE = 5;
    public static final int FUTURE_OPTION_VALUE = 6;
    public static final int FUTURES_PNL = 7;
    public static final int NET_LIQUIDATION_BY_CURRENCY = 8;
    public static final int UNREALIZED_PNL = 9;
    public static final int REALIZED_PNL = 10;
    public static final int EXCHANGE_RATE = 11;
    public static final int ACCOUNT_CODE = 12;
    public static final int ADD_ACCOUNT_CODE = 13;
    /**
     * Equals the number of index constants above and the length of CURRENCY_COLUMN_TAGS, which is
     * 14.
     */
    public static final int COLUMN_COUNT = 14;
    public static final String BASE_TAG = "BASE";
    /**
     * Type numbers, separate from the column indexes even though the values 1 and 2 also occur
     * there.
     */
    public static final int ACCOUNT_TYPE_1 = 1;
    public static final int ACCOUNT_TYPE_2 = 2;
    public static final String DVP_TAG = "DVP";
    public static final String LOOK_AHEAD_TAG = "LookAhead";
    public static final String FULL_TAG = "Full";
    public static final String SUMMARY_SUFFIX = "-S";
    public static final String CASH_SUFFIX = "-C";
    public static final String NET_LIQUIDATION = "NetLiquidation";
    public static final String EQUITY_WITH_LOAN_VALUE = "EquityWithLoanValue";
    public static final String DAY_TRADES_REMAINING = "DayTradesRemaining";
    public static final String LOOK_AHEAD_NEXT_CHANGE = "LookAheadNextChange";
    public static final String LEVERAGE = "Leverage";
    public static final String TOTAL_CASH_VALUE = "TotalCashValue";
    public static final String INIT_MARGIN_REQ = "InitMarginReq";
    public static final String MAINT_MARGIN_REQ = "MaintMarginReq";
    public static final String AVAILABLE_FUNDS = "AvailableFunds";
    public static final String EXCESS_LIQUIDITY = "ExcessLiquidity";
    public static final String BUYING_POWER = "BuyingPower";
    public static final String PREVIOUS_DAY_EWL = "PreviousDayEquityWithLoanValue";
    public static final String REG_T_EQUITY = "RegTEquity";
    public static final String REG_T_MARGIN = "RegTMargin";
    public static final String SMA = "SMA";
    public static final String GROSS_POSITION_VALUE = "GrossPositionValue";
    public static final String SETTLED_CASH = "SettledCash";
    /**
     * The string key for accrued cash, not to be confused with the column index ACCRUED_CASH.
     */
    public static final String ACCRUED_CASH_KEY = "AccruedCash";
    public static final String PNL = "PNL";
    /**
     * Holds the same string as SMA, so a lookup under either constant uses the same key.
     */
    public static final String SMA_KEY = "SMA";
    
    /**
     * Indexed by the column constants above; adding a column needs a new index, an entry at that
     * same position and a larger COLUMN_COUNT.
     */
    public static final String[] CURRENCY_COLUMN_TAGS = new String[]
    {
        "Currency",
        "CashBalance",
        "TotalCashBalance",
        "AccruedCash",
        "StockMarketValue",
        "OptionMarketValue",
        "FutureOptionValue",
        "FuturesPNL",
        "NetLiquidationByCurrency",
        "UnrealizedPnL",
        "RealizedPnL",
        "ExchangeRate",
        "AccountCode",
        "AddAccountCode"
    };
    
    /**
     * Four keys in ascending day order, T+1 through T+4.
     */
    public static final String[] DAY_TRADES_REMAINING_TAGS = new String[]
    {
        "DayTradesRemainingT+1",
        "DayTradesRemainingT+2",
        "DayTradesRemainingT+3",
        "DayTradesRemainingT+4"
    };
    
    /**
     * Each item takes a value key, built mostly from the constants above, plus two text keys, the
     * second ending in _Tip.
     */
    public static final AccountItem[] NET_VALUE_ITEMS = new AccountItem[]
    {
        AccountItem.create(NET_LIQUIDATION, "Net_Liquidation_Value", "Net_Liquidation_Tip"),
        AccountItem.create(EQUITY_WITH_LOAN_VALUE, "Equity_With_Loan_Value", "Equity_With_Loan_Tip"),
        AccountItem.create(PREVIOUS_DAY_EWL, "Previous_Day_EWL", "Previous_Day_EWL_Tip"),
        AccountItem.create(REG_T_EQUITY, "RegTEquity", "RegTEquity_Tip"),
        AccountItem.create(GROSS_POSITION_VALUE, "Securities_GPV", "Securities_GPV_Tip"),
        AccountItem.create(TOTAL_CASH_VALUE, "Total_Cash_Value", "Total_Cash_Value_Tip"),
        AccountItem.create(SETTLED_CASH, "Settled_Cash", "Settled_Cash_Tip"),
        AccountItem.create(ACCRUED_CASH_KEY, "Accrued_Cash", "Accrued_Cash_Tip")
    };
    
    /**
     * Reuses the text keys of the first two NET_VALUE_ITEMS with DVP-prefixed value keys, so only
     * the value key differs.
     */
    public static final AccountItem[] DVP_NET_VALUE_ITEMS = new AccountItem[]
    {
        AccountItem.create("DVPNetLiquidation", "Net_Liquidation_Value", "Net_Liquidation_Tip"),
        AccountItem.create("DVPEquityWithLoanValue", "Equity_With_Loan_Value", "Equity_With_Loan_Tip")
    };
    
    /**
     * Tagged items carry CURRENT, LOOK_AHEAD or FULL. The look-ahead and full entries reuse the
     * text keys of the current ones, so only the tag and the value key tell them apart;
     * REG_T_MARGIN has no tag.
     */
    public static final AccountItem[] MARGIN_ITEMS = new AccountItem[]
    {
        AccountItem.create(REG_T_MARGIN, "RegTMargin", "RegTMargin_Tip"),
        AccountItem.createTagged(INIT_MARGIN_REQ, trader.common.tag.Tags.CURRENT, "Initial_Margin", "Initial_Margin_Tip"),
        AccountItem.createTagged(MAINT_MARGIN_REQ, trader.common.tag.Tags.CURRENT, "Maintenance_Margin", "Maintenance_Margin_Tip"),
        AccountItem.createTagged("LookAheadInitMarginReq", trader.common.tag.Tags.LOOK_AHEAD, "Initial_Margin", "Initial_Margin_Tip"),
        AccountItem.createTagged("LookAheadMaintMarginReq", trader.common.tag.Tags.LOOK_AHEAD, "Maintenance_Margin", "Maintenance_Margin_Tip"),
        AccountItem.createTagged("FullInitMarginReq", trader.common.tag.Tags.FULL, "Initial_Margin", "Initial_Margin_Tip"),
        AccountItem.createTagged("FullMaintMarginReq", trader.common.tag.Tags.FULL, "Maintenance_Margin", "Maintenance_Margin_Tip")
    };
    
    /**
     * Available funds and excess liquidity come in current, look-ahead and full tagged forms; SMA,
     * buying power, leverage, next change and day trades carry no tag.
     */
    public static final AccountItem[] FUNDS_ITEMS = new AccountItem[]
    {
        AccountItem.createTagged(AVAILABLE_FUNDS, trader.common.tag.Tags.CURRENT, "Available_Funds", "Available_Funds_Tip"),
        AccountItem.createTagged(EXCESS_LIQUIDITY, trader.common.tag.Tags.CURRENT, "Excess_Liquidity", "Excess_Liquidity_Tip"),
        AccountItem.create(SMA, "SMA", "SMA_Tip"),
        AccountItem.createTagged("LookAheadAvailableFunds", trader.common.tag.Tags.LOOK_AHEAD, "Available_Funds", "Available_Funds_Tip"),
        AccountItem.createTagged("LookAheadExcessLiquidity", trader.common.tag.Tags.LOOK_AHEAD, "Excess_Liquidity", "Excess_Liquidity_Tip"),
        AccountItem.createTagged("FullAvailableFunds", trader.common.tag.Tags.FULL, "Available_Funds", "Available_Funds_Tip"),
        AccountItem.createTagged("FullExcessLiquidity", trader.common.tag.Tags.FULL, "Excess_Liquidity", "Excess_Liquidity_Tip"),
        AccountItem.create(BUYING_POWER, "Buying_Power", "Buying_Power_Tip"),
        AccountItem.create(LEVERAGE, "Leverage", "Leverage_Tip"),
        AccountItem.create(LOOK_AHEAD_NEXT_CHANGE, "LookAheadNextChange", "LookAhead_Tip"),
        AccountItem.create(DAY_TRADES_REMAINING, "Day_Trades_Left", "Day_Trades_Left_Tip")
    };
    
    /**
     * Repeats the leverage and RegT margin entries with the same keys, but as new AccountItem
     * objects distinct from those in the other arrays.
     */
    public static final AccountItem[] LEVERAGE_ITEMS = new AccountItem[]
    {
        AccountItem.create(LEVERAGE, "Leverage", "Leverage_Tip"),
        AccountItem.create(REG_T_MARGIN, "RegTMargin", "RegTMargin_Tip")
    };
}
