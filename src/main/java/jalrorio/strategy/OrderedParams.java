package jalrorio.strategy;

import java.util.ArrayList;
import java.util.HashMap;

import elrelin.FilterRows;

import jutils.Callback;
import jutils.ParamChangeNotifier;

/**
 * Holds strategy parameters with stable iteration order and change listeners.
 *
 * <p>Maintains a parallel list recording insertion order of keys and notifies parameter-change
 * callbacks so the UI can update in response to edits.</p>
 */
public class OrderedParams extends HashMap {

    /** Default parameter order for operations without filter context. */
    private ArrayList order = new ArrayList();

    /** Listener collection for parameter changes. */
    private ParamChangeNotifier helper = new ParamChangeNotifier();

    /**
     * Returns the display/processing order for parameters.
     *
     * @param rows filter rows for ordering context
     * @return ordered list of parameter keys
     */
    public ArrayList getOrder(FilterRows rows) {
        // rows is ignored here; FilteredParams overrides this to use it.
        return order;
    }

    /**
     * Clears parameters and their order.
     */
    @Override
    public void clear() {
        // Clearing sends no change notification.
        order.clear();
        super.clear();
    }

    /**
     * Removes a parameter by key.
     *
     * @param key parameter key
     * @return previous value, or null if absent
     */
    @Override
    public Object remove(Object key) {
        // Each key is in the list at most once, because putParam only appends keys it has not
        // seen.
        order.remove(key);
        return super.remove(key);
    }

    /**
     * Adds or updates a parameter; listeners are notified only when an existing key is updated.
     *
     * @param key parameter key
     * @param value new value
     * @return previous value, or null if absent
     */
    public Object putParam(String key, Object value) {
        // A first insert is recorded in the order list and sends no notification. Replacing an
        // existing key notifies even when the value is equal, so the defaults set in createParams
        // fire nothing.
        Object result = super.put(key, value);
        if (!order.contains(key)) {
            order.add(key);
            return result;
        }
        helper.notifyChanged(key);
        return result;
    }

    /**
     * Registers a listener for parameter changes.
     *
     * @param listener callback to receive change events
     */
    public void addListener(Callback listener) {
        helper.addListener(listener);
    }

    /**
     * Removes a parameter change listener.
     *
     * @param listener callback to remove
     */
    public void removeListener(Callback listener) {
        helper.removeListener(listener);
    }

    /**
     * Fires a parameter change notification.
     *
     * @param key parameter key to report
     */
    public void notifyChanged(String key) {
        helper.notifyChanged(key);
    }

    /**
     * Fires refresh notifications for all listeners.
     */
    public void fireAll() {
        helper.fireAll();
    }

    /**
     * Adds or updates a parameter (Map-style helper).
     *
     * @param key parameter key
     * @param value parameter value
     * @return previous value, or null if absent
     */
    @Override
    public Object put(Object key, Object value) {
        // Every Map-style put goes through the order bookkeeping. A key that is not a String
        // throws ClassCastException.
        return putParam((String) key, value);
    }

    /** Sets a parameter, as {@link #putParam} does. */
    public Object set(String key, Object value) {
        return putParam(key, value);
    }

    /** Tells the listeners that the parameter under key changed in place. */
    public void fireChange(String key) {
        helper.notifyChanged(key);
    }

    /** The keys in the order they were first put. */
    public ArrayList order() {
        return order;
    }

    public void register(Callback listener) {
        addListener(listener);
    }

    public void unregister(Callback listener) {
        removeListener(listener);
    }

}
