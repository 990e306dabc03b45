package jconnection;

/**
 * Something that happened to a connection, usually its loss. The type says why: 1 a read or send
 * error or a close, 3 an idle connection dropped, 7 an authentication failure, 9 a disconnect the
 * user asked for, 12 a peer that stopped answering.
 */
public class ConnectionEvent {
    private final Endpoint endpoint;
    private final int type;
    private final String text;
    private final Throwable cause;

    public ConnectionEvent(Endpoint endpoint, int type) {
        this(endpoint, type, null, null);
    }

    public ConnectionEvent(Endpoint endpoint, int type, String text) {
        this(endpoint, type, text, null);
    }

    public ConnectionEvent(Endpoint endpoint, int type, Throwable cause) {
        this(endpoint, type, cause == null ? null : cause.toString(), cause);
    }

    public ConnectionEvent(Endpoint endpoint, int type, String text, Throwable cause) {
        this.endpoint = endpoint;
        this.type = type;
        this.text = text;
        this.cause = cause;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public Throwable getCause() {
        return cause;
    }

    public String toString() {
        return "ConnectionEvent[" + type + "," + endpoint + "," + text + "]";
    }
}
