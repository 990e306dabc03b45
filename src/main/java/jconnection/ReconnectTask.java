package jconnection;

/**
 * Logs in again after a lost connection: points the connection back at its host and starts a new
 * login with the login info it had.
 */
class ReconnectTask implements Runnable {
    final FixConnection connection;

    ReconnectTask(FixConnection connection) {
        this.connection = connection;
    }

    public void run() {
        connection.reconnectToHost();
        connection.startLogin(connection.getLoginInfo());
    }
}
