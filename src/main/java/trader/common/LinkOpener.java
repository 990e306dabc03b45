package trader.common;

/**
 * Opens links clicked in the client's HTML views in the user's browser.
 */
public class LinkOpener
{
    private LinkOpener()
    {
    }

    public static boolean open(String url)
    {
        return Browser.openUrl(url);
    }
}
