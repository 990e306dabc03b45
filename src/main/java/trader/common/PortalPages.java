package trader.common;

import trader.common.url.UrlDispatcher;

/**
 * Opens pages of the account portal by their key.
 */
public class PortalPages
{
    private PortalPages()
    {
    }

    public static boolean a(String pageKey)
    {
        return UrlDispatcher.getInstance().openPage(pageKey);
    }
}
