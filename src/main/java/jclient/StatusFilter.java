/*
 * Accepts a row when it or its order is null, or when its order is Instrument2.STOCK; any other
 * order is rejected.
 */
package jclient;

class StatusFilter implements SecurityFilter {
    StatusFilter() {
    }

    public boolean accepts(RowType trdStatus) {
        if (trdStatus == null) {
            return true;
        }
        if (trdStatus.getOrder() == null) {
            return true;
        }
        if (trdStatus.getOrder() != Instrument2.STOCK) {
            return false;
        }
        return true;
    }
}
