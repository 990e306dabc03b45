package iserver;

/**
 * Whether the client's periodic work is paused, as while the server implementation holds it.
 */
public class ServerState {
    private static final ServerState instance = new ServerState();

    private volatile boolean paused;

    private ServerState() {
    }

    public static ServerState getInstance() {
        return instance;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
