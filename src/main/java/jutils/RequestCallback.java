package jutils;

/** Told when a request (or the timer standing for it) completes. */
public interface RequestCallback {

    void onComplete(Request event);
}
