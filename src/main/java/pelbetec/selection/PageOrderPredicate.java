/*
 * Accepts only tradable items whose instrument type is PAGE; untradable items fail first, whatever
 * their type.
 */
package pelbetec.selection;

import jfix.InstrumentType;

class PageOrderPredicate implements SelectionPredicate {
    @Override
    public boolean matches(SelectionItem selection) {
        if (!selection.isTradable()) {
            return false;
        }
        if (selection.getInstrument().getType() == InstrumentType.PAGE) {
            return true;
        }
        return false;
    }
}
