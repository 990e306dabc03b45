package jutils;

/** Switches of the low level (wire) logging. */
public class DebugSettings {

    /** Logs each market data message; on with the system property jts.debug.lowlevel. */
    public static boolean isLowLevelEnabled() {
        return Boolean.getBoolean("jts.debug.lowlevel");
    }
}
