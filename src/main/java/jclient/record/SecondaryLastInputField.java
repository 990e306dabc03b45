/*
 * Double field for the secondary last input; getValue reads getSecondaryLastInput and setValue
 * writes setSecondaryLastInput on the given PriceMath.
 */
package jclient.record;

import jclient.PriceMath;

class SecondaryLastInputField extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getSecondaryLastInput();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setSecondaryLastInput(value);
    }

    SecondaryLastInputField(final String name) {
        super(name);
    }
}
