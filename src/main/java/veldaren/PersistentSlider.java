package veldaren;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JSlider;

/**
 * A slider that keeps its value for its owner across rebuilds of the view: each change is
 * stored under the owner, refresh shows the stored value again and reset goes back to the
 * initial value.
 */
public class PersistentSlider extends JSlider {
    /** Stored values by owner, for the session. */
    private static final Map values = new HashMap();

    private final Object owner;
    private final int initialValue;

    /**
     * @param owner the object the value is kept for
     * @param orientation JSlider.HORIZONTAL or VERTICAL
     */
    public PersistentSlider(final Object owner, final int orientation, final int min, final int max,
            final int value) {
        super(orientation, min, max, value);
        this.owner = owner;
        this.initialValue = value;
        addChangeListener(e -> store());
        refresh();
    }

    private void store() {
        if (!getValueIsAdjusting()) {
            synchronized (values) {
                values.put(owner, Integer.valueOf(getValue()));
            }
        }
    }

    /** Shows the value stored for the owner, if any. */
    public void refresh() {
        final Integer stored;
        synchronized (values) {
            stored = (Integer) values.get(owner);
        }
        if (stored != null && stored.intValue() != getValue()) {
            setValue(stored.intValue());
        }
    }

    /** Goes back to the initial value. */
    public void reset() {
        setValue(initialValue);
    }
}
