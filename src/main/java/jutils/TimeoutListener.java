package jutils;

/** Told when a timer runs out. */
public interface TimeoutListener {

    void timedOut(TimeoutEvent event);
}
