package jclient;

/**
 * Receives a value that was asked for, or hears that it could not be had.
 */
public interface ValueCallback {

    void onValue(double value);

    void onFailure();
}
