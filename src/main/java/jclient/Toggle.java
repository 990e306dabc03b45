package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * A switch of a page, such as whether the page shows its orders panel (ToggleAction flips it):
 * after a change, refresh tells the listeners, which build the page again.
 */
public class Toggle {

    private final List<Runnable> listeners = new ArrayList<Runnable>();

    private boolean enabled;

    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The same as isEnabled: whether what the switch shows is shown. */
    public boolean isShown() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that the switch may have changed. */
    public void refresh() {
        Runnable[] targets;
        synchronized (this) {
            targets = listeners.toArray(new Runnable[listeners.size()]);
        }
        for (int i = 0; i < targets.length; i++) {
            targets[i].run();
        }
    }
}
