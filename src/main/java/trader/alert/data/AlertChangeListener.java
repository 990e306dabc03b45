package trader.alert.data;

/**
 * Told each time an alert is raised, that is triggered by its conditions.
 */
public interface AlertChangeListener {

    void onAlert(Alert alert);
}
