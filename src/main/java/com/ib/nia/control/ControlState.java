package com.ib.nia.control;

import java.util.Date;

/**
 * The time Nia works at. It follows the clock unless a time has been set, as when recorded input
 * is played back; clearTime returns it to the clock.
 */
public final class ControlState {

    private static final ControlState INSTANCE = new ControlState();

    /** The time set, or -1 while the clock is followed. */
    private volatile long time = -1;

    private ControlState() {
    }

    public static ControlState getInstance() {
        return INSTANCE;
    }

    /**
     * @return the time set, else the current time, in ms
     */
    public long getTime() {
        long t = time;
        return t >= 0 ? t : System.currentTimeMillis();
    }

    public Date getDate() {
        return new Date(getTime());
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void clearTime() {
        time = -1;
    }
}
