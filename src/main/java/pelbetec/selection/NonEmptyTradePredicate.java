/*
 * Accepts tradable SLB items whose lot has a valid, strictly negative quantity. Each check returns
 * false at once, so a missing lot never reaches the quantity reads; quantity -5 matches, while 0
 * or 5 do not.
 */
package pelbetec.selection;

import feature.slb.SlbLot;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

class NonEmptyTradePredicate implements SelectionPredicate {
    @Override
    public boolean matches(SelectionItem selection) {
        if (!selection.isTradable()) {
            return false;
        }
        if (!(selection.getInstrument().getType() == InstrumentType.SLB)) {
            return false;
        }
        SlbLot slbLot = selection.getSlb();
        if (slbLot == null) {
            return false;
        }
        if (!AdjustmentSettings.isValid(selection.getSlb().getQuantity())) {
            return false;
        }
        return (selection.getSlb().getQuantity() < 0);
    }
}
