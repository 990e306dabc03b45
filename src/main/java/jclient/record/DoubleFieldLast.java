/*
 * Binds a named double field to a PriceMath record's last price: getValue reads it with getLast,
 * setValue writes it with setLastPrice.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Field accessor for the record's last price.
 */
class DoubleFieldLast extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getLast();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setLastPrice(value);
    }

    DoubleFieldLast(final String name) {
        super(name);
    }
}
