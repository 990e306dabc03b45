/*
 * Binds a named double field to a PriceMath record's high price: getValue reads it with getHigh,
 * setValue writes it with setHighPrice.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Field accessor for the record's high price.
 */
class DoubleFieldHigh extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getHigh();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setHighPrice(value);
    }

    DoubleFieldHigh(final String name) {
        super(name);
    }
}
