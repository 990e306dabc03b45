package trader.common;

/**
 * Acts on the link fields of news and research entries.
 */
public class NewsLinks
{
    private NewsLinks()
    {
    }

    /** Opens the entry's link in the browser. */
    public static boolean browse(String link)
    {
        return Browser.openUrl(link);
    }
}
