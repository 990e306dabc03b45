package solleza.settings;

/**
 * The kinds of chart data, each built once; byId finds a kind by its id.
 */
public class GraphSettingTypes
{
    public static final BaseGraphSetting BID_ASK = new BidAskSetting((Allocatable)null);
    public static final BaseGraphSetting ARBITRAGE_METER = new ArbitrageMeterSetting((Allocatable)null);
    public static final BaseGraphSetting DAILY_PNL = new DailyPnlSetting((Allocatable)null);
    /** Historical volatility from daily values. */
    public static final BaseGraphSetting HISTORICAL_VOLATILITY = new HistoricalVolatilitySetting(true, (Allocatable)null);
    /** Historical volatility over the chart's own bars. */
    public static final BaseGraphSetting HISTORICAL_VOLATILITY_BARS = new HistoricalVolatilitySetting(false, (Allocatable)null);
    /** The implied volatility, open interest and volume of the contract's options. */
    public static final BaseGraphSetting OPTION_IMPLIED_VOLATILITY = new OptionHistorySetting(17, "Option_Implied_Volatility", "OptionImpliedVolatility");
    public static final BaseGraphSetting OPTION_OPEN_INTEREST = new OptionHistorySetting(18, "Option_Open_Interest", "OptionOpenInterest");
    public static final BaseGraphSetting OPTION_VOLUME = new OptionHistorySetting(19, "Option_Volume", "OptionVolume");
    /** The kind a chart shows when nothing else is chosen: trades. */
    public static final BaseGraphSetting DEFAULT = GraphSettingPresets.TRADES;

    private static final BaseGraphSetting[] ALL = {
        GraphSettingPresets.TRADES, GraphSettingPresets.MIDPOINT, BID_ASK, ARBITRAGE_METER, DAILY_PNL, HISTORICAL_VOLATILITY, HISTORICAL_VOLATILITY_BARS,
        OPTION_IMPLIED_VOLATILITY, OPTION_OPEN_INTEREST, OPTION_VOLUME
    };

    private GraphSettingTypes()
    {
    }

    public static BaseGraphSetting[] all()
    {
        return ALL.clone();
    }

    /**
     * The kind with the given id, or null.
     */
    public static BaseGraphSetting byId(int id)
    {
        for (int i = 0; i < ALL.length; i++)
        {
            if (ALL[i].getId() == id)
                return ALL[i];
        }
        return null;
    }
}
