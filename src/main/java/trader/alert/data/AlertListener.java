package trader.alert.data;

/**
 * Told each time an alert changes: its state, its name or its acknowledgement.
 */
public interface AlertListener {

    void onAlertUpdated(Alert alert);
}
