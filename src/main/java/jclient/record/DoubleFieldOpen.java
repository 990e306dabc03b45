/*
 * Exposes a PriceMath record's open price as a named double field: reads call getOpen and writes
 * call setOpenPrice.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Field accessor for the record's open price.
 */
class DoubleFieldOpen extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getOpen();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setOpenPrice(value);
    }

    DoubleFieldOpen(final String name) {
        super(name);
    }
}
