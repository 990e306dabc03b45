/*
 * Double field for the secondary last price; getValue and setValue pass through to
 * getSecondaryLast and setSecondaryLast on the given PriceMath.
 */
package jclient.record;

import jclient.PriceMath;

class SecondaryLastField extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getSecondaryLast();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setSecondaryLast(value);
    }

    SecondaryLastField(final String name) {
        super(name);
    }
}
