package talrenex;

import jclient.RowType;

/**
 * Reads one number of a row; Double.MAX_VALUE when the row has none.
 */
public interface ValueExtractor {

    double getValue(RowType row);
}
