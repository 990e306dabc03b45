/*
 * Binds a named double field to a PriceMath record's close price: getValue reads it with getClose,
 * setValue writes it with setClosePrice.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Field accessor for the record's close price.
 */
class DoubleFieldClose extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getClose();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setClosePrice(value);
    }

    DoubleFieldClose(final String name) {
        super(name);
    }
}
