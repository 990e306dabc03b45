/*
 * Double field for a record's offset; getValue and setValue pass straight through to getOffset and
 * setOffset on the given PriceMath.
 */
package jclient.record;

import jclient.PriceMath;

class OffsetField extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getOffset();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setOffset(value);
    }

    OffsetField(final String name) {
        super(name);
    }
}
