package trader.common;

/**
 * The help topics of the trading windows.
 */
public class HelpTopic
{
    public static final jhelp.HelpTopic CLICK_TRADER = new jhelp.HelpTopic("usersguidebook_booktrader_htm");

    private HelpTopic()
    {
    }
}
