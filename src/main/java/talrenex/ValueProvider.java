package talrenex;

import jclient.RowType;

/**
 * Gives the value of a row for a summary; Double.MAX_VALUE for a row without one.
 */
public interface ValueProvider {

    double getValue(RowType row);
}
