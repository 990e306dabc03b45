package jutils;

/** The current time for the algo timers. */
public class TimeUtil extends Clock {
}
