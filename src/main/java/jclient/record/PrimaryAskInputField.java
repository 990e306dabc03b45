/*
 * Double field for the primary ask input; getValue reads getPrimaryAskInput and setValue writes
 * setPrimaryAskInput on the given PriceMath.
 */
package jclient.record;

import jclient.PriceMath;

class PrimaryAskInputField extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getPrimaryAskInput();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setPrimaryAskInput(value);
    }

    PrimaryAskInputField(final String name) {
        super(name);
    }
}
