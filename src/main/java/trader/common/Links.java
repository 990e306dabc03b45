/*
 * Each instance keeps a page key and passes it to the shared UrlDispatcher's openPage when opened.
 * The two constants are ready-made keys, and callers may build others.
 */
package trader.common;

import trader.common.url.UrlDispatcher;

/**
 * Portal pages that links in the client's dialogs open.
 */
public class Links
{
    public static final Links CLOSE_FX_VIRTUAL = new Links("CLOSE_FX_VIRTUAL");

    public static final Links PORTFOLIO_MARGIN = new Links("PORTFOLIO_MARGIN");

    private final String pageKey;

    public Links(String pageKey)
    {
        this.pageKey = pageKey;
    }

    public String getPageKey()
    {
        return pageKey;
    }

    public boolean open()
    {
        return UrlDispatcher.getInstance().openPage(pageKey);
    }
}
