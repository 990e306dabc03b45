package trader.common;

/**
 * The actions that the links of the client's order pages run.
 */
public class Actions
{
    /** Opens the portal page that the link of an order page stands for. */
    public static final CommonActions linkAction = new CommonActions("ORDER_PAGE_LINK");

    private Actions()
    {
    }
}
