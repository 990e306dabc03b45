package jclient;

/**
 * The sessions of the client with the server as the session watchdog (SessionRefreshTask) checks
 * them: alive while the connection of the session is up.
 */
public class SessionsManager {

    private final AppContext context;

    public SessionsManager(AppContext context) {
        this.context = context;
    }

    /** Whether the connection of the session is up. */
    public boolean isAlive() {
        return context.isConnected();
    }
}
