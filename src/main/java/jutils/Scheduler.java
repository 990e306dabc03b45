package jutils;

/** Runs named tasks once after a delay on the client's timer thread. */
public class Scheduler extends Timers {
}
