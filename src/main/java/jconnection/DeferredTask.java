package jconnection;

/**
 * Continues the login with the logon response once the configuration upload is settled.
 */
class DeferredTask implements Runnable {
    final FixConnection connection;
    final String text;
    final boolean retry;

    DeferredTask(FixConnection connection, String text, boolean retry) {
        this.connection = connection;
        this.text = text;
        this.retry = retry;
    }

    public void run() {
        connection.continueLogin(text, retry);
    }
}
