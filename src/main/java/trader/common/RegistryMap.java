package trader.common;

import trader.common.url.UrlDispatcher;

/**
 * Opens pages of the account portal by their key.
 */
public class RegistryMap
{
    private RegistryMap()
    {
    }

    public static boolean show(String pageKey)
    {
        return UrlDispatcher.getInstance().openPage(pageKey);
    }
}
