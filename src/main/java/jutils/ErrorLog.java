package jutils;

/** The error log of AdjustmentSettings under the name that the frame transfer code uses. */
public class ErrorLog extends AdjustmentSettings {

    public static void warn(String message, Throwable t) {
        logWarning(message, t);
    }
}
