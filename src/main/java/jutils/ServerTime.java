package jutils;

import java.util.Date;

/**
 * The time of the trading server, as far as the client knows it: the local clock corrected by
 * the offset last seen in a server message.
 */
public class ServerTime {

    private static volatile long offset;

    /** Notes the server's time from a message just received. */
    public static void update(long serverMillis) {
        offset = serverMillis - System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    public static Date now() {
        return new Date(currentTimeMillis());
    }
}
