package feature.liquidhours;

/**
 * A session of a calendar slot. A period that is not open marks the boundary between trading
 * days: sessions after it belong to the next day's range.
 */
public class Period
{
    private final Session session;
    private final boolean open;

    public Period(Session session, boolean open)
    {
        this.session = session;
        this.open = open;
    }

    public boolean isOpen()
    {
        return open;
    }

    static boolean isBoundary(Period period)
    {
        return !period.open;
    }

    static Session getSession(Period period)
    {
        return period.session;
    }
}
