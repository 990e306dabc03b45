/*
 * Double field for the primary last input; getValue reads getPrimaryLastInput and setValue writes
 * setPrimaryLastInput on the given PriceMath.
 */
package jclient.record;

import jclient.PriceMath;

class PrimaryLastInputField extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getPrimaryLastInput();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setPrimaryLastInput(value);
    }

    PrimaryLastInputField(final String name) {
        super(name);
    }
}
