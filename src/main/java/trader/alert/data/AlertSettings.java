package trader.alert.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The conditions of a conditional order, each held as an alert.
 */
public class AlertSettings implements Iterable<Alert> {

    private final List<Alert> conditions = new ArrayList<Alert>();

    public int size() {
        return conditions.size();
    }

    public Alert get(int index) {
        return conditions.get(index);
    }

    public void add(Alert condition) {
        conditions.add(condition);
    }

    public boolean remove(Alert condition) {
        return conditions.remove(condition);
    }

    /** Adds one new condition, named after its place in the list. */
    public Alert addDefault() {
        Alert condition = new Alert(null, "Condition " + (conditions.size() + 1));
        conditions.add(condition);
        return condition;
    }

    public AlertSettings copy() {
        return copy(false);
    }

    /**
     * A new list of the same conditions. With deep set, each condition is a new alert with the
     * same name, contract and options, so editing the copy leaves this list as it is.
     */
    public AlertSettings copy(boolean deep) {
        AlertSettings copy = new AlertSettings();
        for (Alert condition : conditions) {
            copy.add(deep ? condition.copy() : condition);
        }
        return copy;
    }

    public Iterator<Alert> iterator() {
        return conditions.iterator();
    }
}
