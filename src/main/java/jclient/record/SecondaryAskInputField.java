/*
 * Double field for the secondary ask input; getValue reads getSecondaryAskInput and setValue
 * writes setSecondaryAskInput on the given PriceMath.
 */
package jclient.record;

import jclient.PriceMath;

class SecondaryAskInputField extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getSecondaryAskInput();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setSecondaryAskInput(value);
    }

    SecondaryAskInputField(final String name) {
        super(name);
    }
}
