package feature.messages;

/**
 * The questions asked before modified alerts are closed.
 */
public final class ConfirmMessages {

    public static final MessageFlags CLOSE_MODIFIED_ALERT = MessageFlags.CLOSE_MODIFIED_ALERT;
    public static final MessageFlags CLOSE_MODIFIED_ALERTS = MessageFlags.CLOSE_MODIFIED_ALERTS;

    private ConfirmMessages() {
    }
}
