package jconnection.service;

/**
 * Told when the connection to the server is (re)established.
 */
public interface ConnectionListener {
    public void onConnected();
}
