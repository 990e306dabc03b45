package jutils.async;

/** The result of an asynchronous query, handed to a ResultCallback. */
public interface AsyncResult {
}
