package trader.common;

/**
 * The kinds of tab of the trading windows.
 */
public class TabKind implements TabInfo
{
    public static final TabKind ALGO_TRADER = new TabKind("AlgoTrader");

    public static final TabKind SECURITIES_LENDING = new TabKind("SecuritiesLending");

    private final String name;

    public TabKind(String name)
    {
        this.name = name;
    }

    /** The name the settings store this kind under. */
    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
