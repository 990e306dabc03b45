package jutils.async;

/** Receives the result of an asynchronous query. */
public interface ResultCallback {

    /** The query answered. */
    void deliver(AsyncResult result);

    /** The query failed; the result is the stand-in for no answer. */
    void forward(AsyncResult result);
}
