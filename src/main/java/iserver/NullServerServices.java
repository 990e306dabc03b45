/*
 * Fallback bridge used when no server implementation is loaded: unavailable, with no lock and no
 * handle, and schedule returns null without running the runnable.
 */
package iserver;

import jutils.LockHandle;
import jutils.thread.ScheduledTask;

class NullServerServices implements ServerServices {
    @Override
    public LockHandle getLock() {
        return null;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public ScheduledTask schedule(Runnable r, int delay, boolean repeat, int repeat_period) {
        return null;
    }

    @Override
    public Object getServerHandle() {
        return null;
    }
}
