package jutils;

/** Run by a DelayedTask when its delay has passed. */
public interface TaskCallback {

    void run(DelayedTask event);
}
