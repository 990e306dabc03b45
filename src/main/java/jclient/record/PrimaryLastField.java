/*
 * Double field for the primary last price; getValue and setValue pass through to getPrimaryLast
 * and setPrimaryLast on the given PriceMath.
 */
package jclient.record;

import jclient.PriceMath;

class PrimaryLastField extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getPrimaryLast();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setPrimaryLast(value);
    }

    PrimaryLastField(final String name) {
        super(name);
    }
}
