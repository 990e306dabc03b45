package portfolio;


import brabeto.ExpandRequest;

/**
 * A change of one position of a portfolio: type 1 adds the position, type 2 changes its quantity
 * and type 3 adjusts it. Other types carry no position change.
 */
public class PortfolioChangeEvent extends PortfolioEvent
{
    public static final int ADDED = 1;
    public static final int QUANTITY_CHANGED = 2;
    public static final int ADJUSTED = 3;

    private final int type;
    private final ExpandRequest position;
    private final int status;

    public PortfolioChangeEvent(Object source, int type, ExpandRequest position)
    {
        this(source, type, position, 0);
    }

    /**
     * @param status the state of the position's order flow when the change was made
     */
    public PortfolioChangeEvent(Object source, int type, ExpandRequest position, int status)
    {
        // the portfolio's listeners (its tables and pages) read it as the event of the portfolio's account type, its type the count
        super(source, source instanceof brabeto.PortfolioBase ? ((brabeto.PortfolioBase) source).getAccountType() : null, position,
                position == null ? 0 : position.getSize(), type);
        this.type = type;
        this.position = position;
        this.status = status;
    }

    public int getType()
    {
        return type;
    }

    public ExpandRequest getPosition()
    {
        return position;
    }

    public int getStatus()
    {
        return status;
    }

    public boolean isPositionEvent()
    {
        return position != null && type >= ADDED && type <= ADJUSTED;
    }

    public String toString()
    {
        return "PortfolioChangeEvent[" + type + " " + position + "]";
    }
}
