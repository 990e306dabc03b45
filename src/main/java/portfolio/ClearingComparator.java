package portfolio;

import brabeto.ExpandRequest;

/**
 * One update that a portfolio table applies on its worker thread: the position it carries, and
 * its type as PortfolioChangeEvent gives them; type 4 first clears every row of the table.
 */
public class ClearingComparator
{
    public static final int CLEARED = 4;

    private final int type;
    private final ExpandRequest payload;

    public ClearingComparator(int type, ExpandRequest payload)
    {
        this.type = type;
        this.payload = payload;
    }

    public int getType()
    {
        return type;
    }

    public ExpandRequest getPayload()
    {
        return payload;
    }

    public String toString()
    {
        return "ClearingComparator[" + type + " " + payload + "]";
    }
}
