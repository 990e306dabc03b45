/*
 * Binds a named double field to a PriceMath record's delayed low: getValue reads it with
 * getDelayedLow, setValue writes it with setDelayedLow.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Field accessor for the record's delayed low price.
 */
class DoubleFieldDelayedLow extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getDelayedLow();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setDelayedLow(value);
    }

    DoubleFieldDelayedLow(final String name) {
        super(name);
    }
}
