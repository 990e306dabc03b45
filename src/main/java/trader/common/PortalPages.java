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

    public static boolean open(String pageKey)
    {
        return UrlDispatcher.getInstance().openPage(pageKey);
    }
}
