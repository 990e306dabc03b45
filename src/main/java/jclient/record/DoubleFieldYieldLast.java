package jclient.record;

import jclient.PriceMath;

/**
 * Field accessor for the record's yield of the last trade.
 */
class DoubleFieldYieldLast extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getYieldLast();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setYieldLast(value);
    }

    DoubleFieldYieldLast(final String name) {
        super(name);
    }
}
