package trader.alert.data;

/**
 * Told each time a condition is added to or removed from a list of conditions.
 */
public interface ConditionsListener {

    void onConditionsChanged(AlertSettings conditions);
}
