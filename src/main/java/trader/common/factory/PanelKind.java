package trader.common.factory;

/**
 * The kinds of panel that a window of the client can host, such as the customer panel.
 */
public class PanelKind
{
    public static final PanelKind CUSTOMER = new PanelKind("Customer");

    private final String name;

    public PanelKind(String name)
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
