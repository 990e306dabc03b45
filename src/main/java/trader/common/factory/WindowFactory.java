package trader.common.factory;

import java.awt.Window;

import jclient.AppContext;

/**
 * Owns one kind of window of a session, under the window's name: it opens the window, brings it
 * to the front and tells whether it is in use. Subclasses create the window and hand it out as
 * their factory window (or visible window).
 */
public abstract class WindowFactory
{
    private final AppContext appContext;

    private final String name;

    protected WindowFactory(AppContext appContext, String name)
    {
        this.appContext = appContext;
        this.name = name;
    }

    public AppContext getAppContext()
    {
        return appContext;
    }

    public String getName()
    {
        return name;
    }

    /** The window the factory keeps; none where it keeps no FactoryWindow. */
    public FactoryWindow getFactoryWindow()
    {
        return null;
    }

    /** The factory window while it is shown, else null. */
    public ManagedWindow getVisibleWindow()
    {
        FactoryWindow w = getFactoryWindow();
        if (w instanceof ManagedWindow && ((ManagedWindow) w).isVisible()) {
            return (ManagedWindow) w;
        }
        return null;
    }

    /** The callbacks of the factory's window; none unless a subclass keeps them. */
    public WindowCallbacks getWindowCallbacks()
    {
        return null;
    }

    /** Shows the factory window and brings it to the front. */
    public void openWindow()
    {
        FactoryWindow w = getFactoryWindow();
        if (w instanceof Window) {
            ((Window) w).setVisible(true);
            ((Window) w).toFront();
        } else if (w instanceof ManagedWindow) {
            ((ManagedWindow) w).setVisible(true);
            ((ManagedWindow) w).toFront();
        }
    }

    public void showWindow()
    {
        openWindow();
    }

    /** Whether the factory's window is open; the session keeps a factory in use. */
    protected boolean isInUse()
    {
        return getVisibleWindow() != null
                || getFactoryWindow() instanceof Window && ((Window) getFactoryWindow()).isVisible();
    }
}
