/*
 * Basic services every server bridge offers: availability, a lock, task scheduling with optional
 * repeat, and a raw handle.
 */
package iserver;

import jutils.LockHandle;
import jutils.thread.ScheduledTask;

public interface ServerServices {
    public LockHandle getLock();

    public boolean isAvailable();

    public ScheduledTask schedule(Runnable r, int delay, boolean repeat, int repeat_period);

    public Object getServerHandle();

}
