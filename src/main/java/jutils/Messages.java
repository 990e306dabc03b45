package jutils;

/** Tag message dialogs, and the composing of a message with its details. */
public class Messages extends MessageBox {

    /** The message, then the details on the lines after it; no details gives the message. */
    public static String compose(String message, String details) {
        if (AdjustmentSettings.isBlank(details)) {
            return AdjustmentSettings.nullToEmpty(message);
        }
        return AdjustmentSettings.nullToEmpty(message) + "\n\n" + details;
    }

    /** Details text set apart from the message: trimmed, in parentheses. */
    public static String formatDetails(String details) {
        return AdjustmentSettings.isBlank(details) ? "" : "(" + details.trim() + ")";
    }
}
