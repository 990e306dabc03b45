package jutils.thread;

/** Work that runs after a delay once started, and can be stopped or called off before. */
public interface TimedThread {

    void start();

    void stop();

    void cancel();
}
