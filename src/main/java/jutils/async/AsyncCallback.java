package jutils.async;

/** Receives the result of an asynchronous query, or the failure. */
public interface AsyncCallback<T> {

    void onSuccess(T result);

    void onFailure(T result);
}
