package index;

import java.util.ArrayList;
import java.util.List;

/**
 * Status, progress and listeners of an index data processor. Listeners hear the status each
 * time notifyListeners is called.
 */
public abstract class IndexBase implements IndexDataProcessor {
    private final List listeners = new ArrayList();
    private STATUS status = STATUS.PENDING;
    private int progress;

    /** Adds the listener; one already added is not added twice. */
    protected synchronized void addListener(ProcessorStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(ProcessorStatusListener listener) {
        listeners.remove(listener);
    }

    public synchronized STATUS getStatus() {
        return status;
    }

    protected synchronized void setStatus(STATUS status) {
        this.status = status;
    }

    public synchronized int getProgress() {
        return progress;
    }

    protected synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
    }

    /** Tells every listener the current status, with this as the source. */
    protected void notifyListeners() {
        ProcessorStatusListener[] copy;
        STATUS current;
        synchronized (this) {
            copy = (ProcessorStatusListener[]) listeners.toArray(new ProcessorStatusListener[listeners.size()]);
            current = status;
        }
        for (int i = 0; i < copy.length; i++) {
            copy[i].onStatusChanged(current, this);
        }
    }
}
