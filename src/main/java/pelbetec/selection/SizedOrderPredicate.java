/*
 * Accepts openable SLB items with a strictly positive lot quantity; for example quantity 3
 * matches, while 0 or -3 do not.
 */
package pelbetec.selection;

import jfix.InstrumentType;

class SizedOrderPredicate implements SelectionPredicate {
    @Override
    public boolean matches(SelectionItem selection) {
        if (!selection.isOpenable()) {
            return false;
        }
        if (!(selection.getInstrument().getType() == InstrumentType.SLB)) {
            return false;
        }
        return (selection.getSlb().getQuantity() > 0);
    }
}
