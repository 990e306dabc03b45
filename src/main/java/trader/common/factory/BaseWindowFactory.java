package trader.common.factory;

import jclient.AppContext;

/**
 * A window factory of the current session whose subclass tells whether its window is open and
 * brings it to the front; showing the window does that.
 */
public abstract class BaseWindowFactory extends WindowFactory
{
    protected BaseWindowFactory()
    {
        super(AppContext.getInstance(), null);
    }

    public abstract boolean isOpen();

    public abstract void bringToFront();

    @Override
    public void showWindow()
    {
        bringToFront();
    }

    @Override
    protected boolean isInUse()
    {
        return isOpen();
    }
}
