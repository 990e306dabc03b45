/*
 * Double field for a record's limit; getValue and setValue pass straight through to getLimit and
 * setLimit on the given PriceMath.
 */
package jclient.record;

import jclient.PriceMath;

class LimitField extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getLimit();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setLimit(value);
    }

    LimitField(final String name) {
        super(name);
    }
}
