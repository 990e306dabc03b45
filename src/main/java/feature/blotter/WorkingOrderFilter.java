/*
 * Accepts a row only when the row is non-null and has an order.
 */
package feature.blotter;

import jclient.RowType;

class WorkingOrderFilter implements OrderFilter {

    @Override
    public boolean accepts(RowType state) {
        return (state == null) ? false : (state.getOrder() == null) ? false : true;
    }
}
