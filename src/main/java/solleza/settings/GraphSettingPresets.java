package solleza.settings;

/**
 * The kinds of price data charts and algorithms start from.
 */
public class GraphSettingPresets
{
    public static final BaseGraphSetting TRADES = new PriceSetting(0, "TRADES", "Trades", false);
    public static final BaseGraphSetting MIDPOINT = new PriceSetting(1, "MIDPOINT", "Midpoint", true);

    private GraphSettingPresets()
    {
    }
}
