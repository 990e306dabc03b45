package jconnection;

/**
 * Reports a socket the peer closed, as a type 1 event, after the delay FixConnection schedules.
 */
class ClosedSocketTask implements Runnable {
    final FixConnection connection;

    ClosedSocketTask(FixConnection connection) {
        this.connection = connection;
    }

    public void run() {
        connection.fireEvent(new ConnectionEvent(connection.getEndpoint(), 1, "closed by peer"));
    }
}
