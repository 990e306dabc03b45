package jutils;

/** Told when a job ends, with how it went. */
public interface CompletionCallback {

    void onComplete(ErrorStatus event);
}
