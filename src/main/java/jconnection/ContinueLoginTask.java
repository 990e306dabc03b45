package jconnection;

/**
 * Task registered once the session took over: every message received from then on is audited and
 * handed to the session.
 */
class ContinueLoginTask extends MessageDispatcher {
    private final FixConnection connection;
    private final AuthHandler handler;

    ContinueLoginTask(FixConnection connection, AuthHandler handler) {
        super("ContinueLoginTask", connection.getReceiver());
        this.connection = connection;
        this.handler = handler;
    }

    @Override
    public void handleData(byte data[], int offset, int length) {
    }

    @Override
    public void processData(byte data[], int offset, int length) {
    }

    @Override
    public void handleMessage(String msg, byte data[], int offset) {
        connection.auditWriteSync(FixConnection.FIX_IN_DIR, FixConnection.SESSION_TAG, null, msg);
        run(msg);
    }

    /**
     * Hands one message to the session.
     */
    public void run(String msg) {
        handler.onMessage(msg);
    }
}
