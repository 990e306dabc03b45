package jconnection;

/**
 * A client that a KeepAliveThread keeps alive: sendKeepAlive is called once per interval.
 * FLAG is the constant that the package's guards compare with 0; it is always 0.
 */
public interface ConnectionFlags {
    public static final int FLAG = 0;

    public void sendKeepAlive();
}
