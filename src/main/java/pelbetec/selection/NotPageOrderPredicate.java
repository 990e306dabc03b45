/*
 * Accepts tradable items of instrument type SLB that are not pending; any other type fails before
 * the pending flag is read.
 */
package pelbetec.selection;

import jfix.InstrumentType;

class NotPageOrderPredicate implements SelectionPredicate {
    @Override
    public boolean matches(SelectionItem selection) {
        if (!selection.isTradable()) {
            return false;
        }
        if (!(selection.getInstrument().getType() == InstrumentType.SLB)) {
            return false;
        }
        return !selection.isPending();
    }
}
