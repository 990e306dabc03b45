package talrenex;

import jclient.RowType;

/**
 * Gives the value that a row sorts by; Double.MAX_VALUE for a row without one.
 */
public interface SortValueProvider {

    double valueFor(RowType row);
}
