package trader.common.links;

import trader.common.Browser;

/**
 * Opens the web links that hotkeys and menus lead to.
 */
public class WebLinks
{
    private WebLinks()
    {
    }

    public static boolean open(String url)
    {
        return Browser.openUrl(url);
    }
}
