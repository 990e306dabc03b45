package trader.alert.data;

/**
 * Told when alerts are added to or removed from the repository, or replaced in it.
 */
public interface AlertCollectionListener {

    /** Change type of an alert taken out of the repository. */
    int REMOVED = 1;
    /** Change type of an alert replaced by a new version of itself. */
    int REPLACED = 2;

    void onAlertAdded(Alert alert);

    /** The alert changed in the repository; changeType is REMOVED or REPLACED. */
    default void onAlertChanged(int changeType, Alert alert) {
    }

    /** The alert was removed from the given row of the repository's list. */
    default void onAlertRemoved(int row, Alert alert) {
        onAlertChanged(REMOVED, alert);
    }
}
