package jclient;

/**
 * Runs once the connection was dropped for a competing session: it connects again with the stored
 * login state.
 */
class DisconnectTimeoutTask implements Runnable {
    final SessionHandler handler;

    DisconnectTimeoutTask(SessionHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.connect(SessionHandler.accessGetLoginState(handler));
    }
}
