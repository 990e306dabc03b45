/*
 * Comparator that sorts index exchanges for display, falling back to the conid whenever the
 * descriptions cannot decide the order.
 */
package index;

import java.util.Comparator;

/**
 * Orders exchanges by their description, ignoring case; those without one come last, by conid.
 */
class ExchangeComparator implements Comparator {
    final IndexInfoManager manager;

    ExchangeComparator(IndexInfoManager manager) {
        this.manager = manager;
    }

    public int compare(Object o1, Object o2) {
        IndexExchange a = (IndexExchange) o1;
        IndexExchange b = (IndexExchange) o2;
        String da = a.getDescription();
        String db = b.getDescription();
        if (da != null && db != null) {
            int c = da.compareToIgnoreCase(db);
            if (c != 0) {
                return c;
            }
        } else if (da != null || db != null) {
            // Exactly one description is null here: for example, a with a description and b
            // without gives -1, so a sorts first.
            return da != null ? -1 : 1;
        }
        // Reached when both descriptions are null or equal ignoring case, so "Abc" and "ABC" are
        // still ordered by conid.
        return a.getConid() < b.getConid() ? -1 : (a.getConid() == b.getConid() ? 0 : 1);
    }
}
