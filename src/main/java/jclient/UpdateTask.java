package jclient;

/**
 * The server reports a newer version: the login window checks for it.
 */
class UpdateTask implements Runnable {
    final SessionHandler handler;

    UpdateTask(SessionHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.frame.runVersionCheck();
    }
}
