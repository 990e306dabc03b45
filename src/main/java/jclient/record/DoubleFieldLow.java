/*
 * Binds a named double field to a PriceMath record's low price: getValue reads it with getLow,
 * setValue writes it with setLowPrice.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Field accessor for the record's low price.
 */
class DoubleFieldLow extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getLow();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setLowPrice(value);
    }

    DoubleFieldLow(final String name) {
        super(name);
    }
}
