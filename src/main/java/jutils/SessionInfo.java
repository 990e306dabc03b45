package jutils;

/** The id of this run of the client, the same for every SessionInfo of the run. */
public class SessionInfo {

    private static final String SESSION_ID = Long.toString(System.currentTimeMillis(), 36)
            + Integer.toString(new java.util.Random().nextInt(1 << 20), 36);

    public String getSessionId() {
        return SESSION_ID;
    }
}
