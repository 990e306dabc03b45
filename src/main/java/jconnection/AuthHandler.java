package jconnection;

/**
 * The session a connection hands over to once the server accepted the login: start gets the
 * logon response, onMessage each message received after it.
 */
public interface AuthHandler {
    public void start(String logonResponse);

    public void onMessage(String message);
}
