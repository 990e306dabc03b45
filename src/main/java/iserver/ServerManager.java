package iserver;

/**
 * The running state of the client's services. They run from the start and are stopped once the
 * program shuts down; work triggered after that is skipped.
 */
public class ServerManager {
    private static final ServerManager instance = new ServerManager();

    private volatile boolean stopped;

    private ServerManager() {
        Runtime.getRuntime().addShutdownHook(new Thread("ServerManagerShutdown") {
            public void run() {
                ServerManager.this.stop();
            }
        });
    }

    public static ServerManager getInstance() {
        return instance;
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Stops the services; they are not started again. */
    public void stop() {
        stopped = true;
    }
}
