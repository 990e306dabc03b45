package jutils;

/** A lock held on the server's shared state. */
public interface LockHandle {

    void lock();

    void unlock();
}
