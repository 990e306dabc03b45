package jconnection.service;

/**
 * Told once the services announced by the server are registered.
 */
public interface ServiceReadyListener {
    public void onReady();
}
