package jconnection;

/**
 * Receives the bytes read from a connection's socket. The reader never hands over more bytes
 * than getCapacity allows; at 0 it waits and tries again later.
 */
public interface SideChangeCallback {
    public int getCapacity();

    public void onData(byte data[], int length);
}
