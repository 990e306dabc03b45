package jutils.thread;

/** Starts one-shot event thread tasks. */
public class Scheduler extends Timers {
}
