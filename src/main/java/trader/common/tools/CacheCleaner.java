package trader.common.tools;

import jclient.AppContext;

/**
 * Clears the models that the session shares (the "clear cache" action): the views build them
 * again when they next need them.
 */
public class CacheCleaner
{
    private CacheCleaner()
    {
    }

    public static void clear()
    {
        AppContext.getInstance().getCache().clear();
    }
}
