package veldaren.enumfilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The values of an enumeration that a view shows. Listeners are told when the selection
 * changes; setting an equal selection tells nobody.
 */
public class EnumFilter {
    private Set selection;
    private final List listeners = new ArrayList();

    /** A filter that selects the given values. */
    public EnumFilter(final Set selection) {
        this.selection = new HashSet(selection);
    }

    public EnumFilter() {
        this(Collections.EMPTY_SET);
    }

    /** A copy of the selected values. */
    public Set getSelection() {
        return new HashSet(selection);
    }

    public void setSelection(final Set newSelection) {
        final Set copy = new HashSet(newSelection);
        if (copy.equals(selection)) {
            return;
        }
        selection = copy;
        final Object[] current = listeners.toArray();
        for (int i = 0; i < current.length; i++) {
            ((FilterListener) current[i]).onFilterChanged();
        }
    }

    /** Whether the value is selected. */
    public boolean accepts(final Object value) {
        return selection.contains(value);
    }

    public void addListener(final FilterListener listener) {
        listeners.add(listener);
    }

    public void removeListener(final FilterListener listener) {
        listeners.remove(listener);
    }
}
