package trader.common.factory;

import jclient.AppContext;

/**
 * A window factory of the current session whose subclass tells whether its window is open and
 * opens it; showing the window opens it.
 */
public abstract class WindowController extends WindowFactory
{
    protected WindowController()
    {
        super(AppContext.getInstance(), null);
    }

    public abstract boolean isOpen();

    public abstract void open();

    @Override
    public void showWindow()
    {
        open();
    }

    @Override
    protected boolean isInUse()
    {
        return isOpen();
    }
}
