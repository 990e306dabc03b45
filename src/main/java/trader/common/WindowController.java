package trader.common;

import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.group.TraderFrame;

import lannovio.BaseBookWindow;
import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderFactory;
import jclient.UpdateContext;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jutils.AdjustmentSettings;

import trader.common.data.PositionCallback;
import trader.common.factory.WindowCreator;
import trader.common.factory.WindowFactory;
import trader.common.tag.Tags;

/**
 * The window factory of one kind of book window (one restricted to an instrument): it opens the
 * windows of its kind through the window creator registered under its name, finds the open ones,
 * and disposes them. Of a restricted type only one window per instrument is open: opening the
 * instrument again brings that window to the front.
 */
public abstract class WindowController extends WindowFactory
{
    private final WindowKind kind;

    private final Map creators = new HashMap();

    private final Registry registry = new Registry(this);

    protected WindowController(AppContext context, WindowKind kind)
    {
        super(context, kind.getName());
        this.kind = kind;
    }

    public WindowKind getKind()
    {
        return kind;
    }

    /** The class of the content the windows keep their state in. */
    public abstract Class getContentClass();

    /** The open windows of the controller's kind. */
    public Registry getWindowRegistry()
    {
        return registry;
    }

    /** Disposes the open windows of the controller's kind. */
    public void dispose()
    {
        registry.disposeAll();
    }

    /** The creator makes the windows of the name. */
    public synchronized void registerFactory(String name, WindowCreator creator)
    {
        creators.put(name, creator);
    }

    /**
     * Opens a window of the type on the instrument, or brings the open one of the type and
     * instrument to the front. A new window keeps its state in the configuration (a new one where
     * null) and opens at the placement (its default place where null).
     *
     * @param activate whether an open window comes to the front
     */
    public void openWindow(final IRestrictedWindow.Type type, Tags title, final Instrument2 instrument,
            WindowConfiguration configuration, WindowPlacement placement, OrderFactory orderFactory, WindowGroup group,
            boolean activate)
    {
        BaseBookWindow open = registry.findWindow(new WindowFilter() {
            public boolean accept(UpdateContext window)
            {
                BookWindow book = (BookWindow) window;
                return book.getWindowType() == type && book.getInstrument() == instrument;
            }
        });
        if (open != null) {
            if (activate) {
                open.getWindow().getFrame().toFront();
            }
            return;
        }
        WindowCreator creator;
        synchronized (this) {
            creator = (WindowCreator) creators.get(getName());
        }
        if (creator == null) {
            AdjustmentSettings.error("no window creator for " + title.getText());
            return;
        }
        WindowConfiguration config = configuration == null ? new WindowConfiguration() : configuration;
        Rectangle bounds = placement == null ? null : placement.getBounds();
        creator.create(config, new StoredWindowSettings(config, bounds, instrument, orderFactory, group));
    }

    /**
     * Finds the instrument a window is to show (that of the settings) and hands it to the
     * callback; a placement without one is an error the callback hears of.
     *
     * @param activate whether the window comes to the front once it shows the instrument, which the
     *                 callback's window does
     */
    public void restore(WindowConfiguration configuration, WindowPlacement placement, PositionCallback callback,
            boolean activate)
    {
        Instrument2 instrument = placement instanceof WindowSettings ? ((WindowSettings) placement).getInstrument() : null;
        if (instrument == null) {
            callback.onError("no contract to open the " + getName() + " window on");
            return;
        }
        callback.onInstrument(instrument);
    }

    /**
     * The open book windows of a controller: the session's frames that are book windows and keep
     * their state in the controller's content class.
     */
    public static class Registry
    {
        private final WindowController controller;

        Registry(WindowController controller)
        {
            this.controller = controller;
        }

        private List getWindows()
        {
            List result = new ArrayList();
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i].isDisplayable() && windows[i] instanceof BookWindow && windows[i] instanceof TraderFrame
                        && controller.getContentClass().isInstance(((TraderFrame) windows[i]).getWindowContent())) {
                    result.add(windows[i]);
                }
            }
            return result;
        }

        /** The controller of the first open window the filter accepts, or null. */
        public BaseBookWindow findWindow(WindowFilter filter)
        {
            List windows = getWindows();
            for (int i = 0; i < windows.size(); i++) {
                Object window = windows.get(i);
                if (window instanceof UpdateContext && filter.accept((UpdateContext) window)) {
                    return ((BookWindow) window).getBookController();
                }
            }
            return null;
        }

        /** Closes the open windows: each lets go of its controller and goes away. */
        public void disposeAll()
        {
            List windows = getWindows();
            for (int i = 0; i < windows.size(); i++) {
                ((BookWindow) windows.get(i)).setActive(false);
            }
        }
    }
}
