package trader.common;

/**
 * The help topics of the trading windows: pages of the user's guide, as the trading frames take
 * them.
 */
public class HelpTopic extends jhelp.HelpTopic
{
    public static final HelpTopic CLICK_TRADER = new HelpTopic("usersguidebook_booktrader_htm");

    private HelpTopic(String key)
    {
        super(key);
    }
}
