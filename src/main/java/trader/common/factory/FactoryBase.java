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
     * Creates again, through the callback and in a free place, the frame saved under the name;
     * nothing is done where none is saved or it was closed when it was saved.
     */
    protected void restoreFrames(String name, WindowCreationCallback callback)
    {
        WindowsSettings settings = context.getWindowsSettings();
        if (settings == null || !settings.contains(name)) {
            return;
        }
        WindowConfiguration configuration = settings.get(name);
        if (configuration == null || !configuration.isOpen()) {
            return;
        }
        callback.createWindow(configuration, getSlotState());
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
