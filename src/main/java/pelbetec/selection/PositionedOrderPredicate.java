/*
 * Accepts tradable PAGE instruments that currently hold a position. The type is read from the
 * local instrument, and the position check runs only after the type has matched.
 */
package pelbetec.selection;

import jclient.Instrument2;

import jfix.InstrumentType;

class PositionedOrderPredicate implements SelectionPredicate {
    @Override
    public boolean matches(SelectionItem selection) {
        if (!selection.isTradable()) {
            return false;
        }
        Instrument2 instrument = selection.getInstrument();
        if (!(instrument.getType() == InstrumentType.PAGE)) {
            return false;
        }
        // Needs a strictly positive position, so zero or negative fails.
        return (selection.getInstrument().getCurrentPosition() > 0);
    }
}
