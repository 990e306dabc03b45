/*
 * Same chain as the negative-quantity SLB test, but it accepts any non-zero valid quantity.
 * Tradable, SLB type, a present lot and a valid quantity are required in that order, so -5 and 5
 * match while 0 fails.
 */
package pelbetec.selection;

import feature.slb.SlbLot;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

class PortfolioOrderSizePredicate implements SelectionPredicate {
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
        return (selection.getSlb().getQuantity() != 0);
    }
}
