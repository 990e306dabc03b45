package jutils.thread;

/** Work that runs later and can be called off before. */
public interface TimedThread {

    void cancel();
}
