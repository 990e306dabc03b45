package trader.common.factory;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jclient.AppContext;

import trader.common.FrameInfo;

/**
 * A factory of the frames of a session. It keeps the state of its frames (those open, the places
 * free for new ones) as an object of its subclass's kind, restores the frames saved in the window
 * settings of the session, and tells whether its frames show their tabs.
 */
public abstract class FactoryBase
{
    private final AppContext context;

    private final Object factoryState;

    private boolean tabsEnabled = true;

    protected FactoryBase(AppContext context, Object factoryState)
    {
        this.context = context;
        this.factoryState = factoryState;
    }

    public AppContext getContext()
    {
        return context;
    }

    /** The state of the frames, of the kind the subclass gave. */
    public Object getFactoryState()
    {
        return factoryState;
    }

    /** A place free for a new frame. */
    public abstract FrameInfo getSlotState();

    /**
     * Creates again, through the callback and in a free place, the frames saved under the name
     * (the second one of a name under "name 2", and so on); nothing is done for one that is not
     * saved or was closed when it was saved.
     */
    protected void restoreFrames(String name, WindowCreationCallback callback)
    {
        WindowsSettings settings = context.getWindowsSettings();
        for (int i = 1; settings != null && settings.contains(frameName(name, i)); i++) {
            WindowConfiguration configuration = settings.get(frameName(name, i));
            if (configuration != null && configuration.isOpen()) {
                callback.createWindow(configuration, getSlotState());
            }
        }
    }

    /** The name the i-th frame (from 1) of a kind is saved under. */
    public static String frameName(String name, int i)
    {
        return i == 1 ? name : name + " " + i;
    }

    public boolean isTabsEnabled()
    {
        return tabsEnabled;
    }

    /** Frames follow the new value when the state is refreshed, at once. */
    public void setTabsEnabled(boolean enabled)
    {
        tabsEnabled = enabled;
        refreshState();
    }

    /** Brings the frames up to date with the state of the factory. */
    public void refreshState()
    {
        refresh();
    }

    /**
     * Redraws the frames; a factory that draws nothing from its state leaves them as they are.
     */
    public void refresh()
    {
    }
}
