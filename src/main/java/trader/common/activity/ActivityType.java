package trader.common.activity;

/**
 * The kinds of trading panel whose order activity is shown; each stores its activity settings
 * under its name.
 */
public class ActivityType
{
    public static final ActivityType CHART = new ActivityType("Chart");

    public static final ActivityType CLICK_TRADER = new ActivityType("ClickTrader");

    private final String name;

    public ActivityType(String name)
    {
        this.name = name;
    }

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
