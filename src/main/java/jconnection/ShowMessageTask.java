package jconnection;

/**
 * Handles the server's logon response on the Swing thread.
 */
class ShowMessageTask implements Runnable {
    final FixConnection connection;
    final String text;

    ShowMessageTask(FixConnection connection, String text) {
        this.connection = connection;
        this.text = text;
    }

    public void run() {
        connection.handleS3Support(text);
    }
}
