package jutils;

/**
 * The shared helpers of AdjustmentSettings under the name that the chart data and market depth
 * code use.
 */
public class Utils extends AdjustmentSettings {

    /** Logs a failure the client cannot work around, at error level. */
    public static void logSevere(String message) {
        error("SEVERE " + message);
    }
}
