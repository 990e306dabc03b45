/*
 * Binds a named double field to a PriceMath record's delayed last: getValue reads it with
 * getDelayedLast, setValue writes it with setDelayedLast.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Field accessor for the record's delayed last price.
 */
class DoubleFieldDelayedLast extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getDelayedLast();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setDelayedLast(value);
    }

    DoubleFieldDelayedLast(final String name) {
        super(name);
    }
}
