package talrenex;

import jclient.RowType;

/**
 * Gives the profit and loss of a row; Double.MAX_VALUE for a row without one.
 */
public interface RowValueGetter {

    double getPnLValue(RowType row);
}
