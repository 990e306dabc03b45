/*
 * Binds a named double field to a PriceMath record's delayed high: getValue reads it with
 * getDelayedHigh, setValue writes it with setDelayedHigh.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Field accessor for the record's delayed high price.
 */
class DoubleFieldDelayedHigh extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getDelayedHigh();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setDelayedHigh(value);
    }

    DoubleFieldDelayedHigh(final String name) {
        super(name);
    }
}
