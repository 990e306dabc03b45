package jutils.thread;

/** Runs a task on the event thread after a delay. */
public class Delay extends Timers {
}
