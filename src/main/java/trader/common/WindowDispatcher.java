package trader.common;

import java.util.ArrayList;
import java.util.List;

import jclient.UpdateContext;

/**
 * Keeps the open windows of a session and runs actions and queries over them. The status is
 * STATUS_OPEN while the session's windows are served, STATUS_CLOSED once they are given up.
 */
public class WindowDispatcher
{
    public static final int STATUS_CLOSED = 0;

    public static final int STATUS_OPEN = 1;

    private final List<UpdateContext> windows = new ArrayList<UpdateContext>();

    private final DataHandler dataHandler;

    private int status = STATUS_OPEN;

    public WindowDispatcher(DataHandler dataHandler)
    {
        this.dataHandler = dataHandler;
    }

    /** The data handler that new windows are fed from; null when the session has none. */
    public DataHandler getDataHandler()
    {
        return dataHandler;
    }

    public synchronized int getStatus()
    {
        return status;
    }

    public synchronized void setStatus(int status)
    {
        this.status = status;
    }

    public synchronized void add(UpdateContext window)
    {
        if (!windows.contains(window)) {
            windows.add(window);
        }
    }

    public synchronized void remove(UpdateContext window)
    {
        windows.remove(window);
    }

    /** The listed window comes first, as the one last brought to the front. */
    public synchronized void toFront(UpdateContext window)
    {
        if (windows.remove(window)) {
            windows.add(0, window);
        }
    }

    public synchronized int count()
    {
        return windows.size();
    }

    /** Runs the action on each window; windows may be added or removed by the action. */
    public void forEach(WindowAction action)
    {
        for (UpdateContext window : snapshot()) {
            action.apply(window);
        }
    }

    /** The first window the filter matches, or null. */
    public UpdateContext find(WindowFilter filter)
    {
        for (UpdateContext window : snapshot()) {
            if (filter.matches(window)) {
                return window;
            }
        }
        return null;
    }

    private synchronized List<UpdateContext> snapshot()
    {
        return new ArrayList<UpdateContext>(windows);
    }
}
