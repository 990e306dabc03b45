/*
 * Reads and writes the mark price of a PriceMath record as a double field, passing its name to
 * DoubleRecordField.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Field accessor for the record's mark price.
 */
class DoubleFieldMarkPrice extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getMarkPrice();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setMarkPrice(value);
    }

    DoubleFieldMarkPrice(final String name) {
        super(name);
    }
}
