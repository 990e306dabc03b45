package trader.common.factory;

import jclient.AppContext;

/**
 * A window factory of the current session, for windows built as frames on first use.
 */
public abstract class FrameFactory extends WindowFactory
{
    protected FrameFactory(String name)
    {
        super(AppContext.getInstance(), name);
    }

    public AppContext getClient()
    {
        return getAppContext();
    }
}
