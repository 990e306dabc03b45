package trader.alert.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jutils.AdjustmentSettings;

/**
 * The conditions of a conditional order or of an alert, each held as an alert. Listeners are told
 * of each condition added or removed.
 */
public class AlertSettings implements Iterable<Alert> {

    private final List<Alert> conditions = new ArrayList<Alert>();
    private final List<ConditionsListener> listeners = new ArrayList<ConditionsListener>();

    public int size() {
        return conditions.size();
    }

    public Alert get(int index) {
        return conditions.get(index);
    }

    public void add(Alert condition) {
        conditions.add(condition);
        fireChanged();
    }

    public boolean remove(Alert condition) {
        boolean removed = conditions.remove(condition);
        if (removed) {
            fireChanged();
        }
        return removed;
    }

    /** Adds one new condition, named after its place in the list. */
    public Alert addDefault() {
        Alert condition = new Alert(null, "Condition " + (conditions.size() + 1));
        add(condition);
        return condition;
    }

    /** A condition that ends at a time of its own cannot be repeated. */
    public boolean isRepeatBlocked() {
        for (Alert condition : conditions) {
            if (condition.hasAnyTimeCondition()) {
                return true;
            }
        }
        return false;
    }

    /** True when the other list holds conditions of the same names on the same contracts, in order. */
    public boolean isSameAs(AlertSettings other) {
        if (other == null || other.size() != size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            Alert a = get(i);
            Alert b = other.get(i);
            if (!AdjustmentSettings.equalsText(a.getName(), b.getName())
                    || !AdjustmentSettings.equalsText(a.getSymbol(), b.getSymbol())) {
                return false;
            }
        }
        return true;
    }

    public synchronized void addListener(ConditionsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(ConditionsListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        List<ConditionsListener> copy;
        synchronized (this) {
            copy = new ArrayList<ConditionsListener>(listeners);
        }
        for (ConditionsListener listener : copy) {
            listener.onConditionsChanged(this);
        }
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
