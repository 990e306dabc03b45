package trader.common;

/**
 * Opens links clicked in the client's HTML views in the user's browser.
 */
public class WebBrowser
{
    private WebBrowser()
    {
    }

    public static boolean open(String url)
    {
        return Browser.openUrl(url);
    }
}
