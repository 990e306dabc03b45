package trader.common.page;

/**
 * A change of a page of the client, told to the views that show it; the key names the page.
 */
public class PageEvent
{
    private final Object pageKey;

    public PageEvent(Object pageKey)
    {
        this.pageKey = pageKey;
    }

    public Object getPageKey()
    {
        return pageKey;
    }
}
