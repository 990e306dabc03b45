package trader.alert.data;

/**
 * Told when an alert is removed from the repository.
 */
public interface AlertRemovalCallback {

    void onAlertRemoved(Alert alert);
}
