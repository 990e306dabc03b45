/*
 * Int field for the secondary count; getValue reads getSecondaryCountInput, while setValue writes
 * through setSecondaryCount, a different accessor on the record.
 */
package jclient.record;

import jclient.PriceMath;

class SecondaryCountInputField extends AbstractIntRecordField {
    @Override
    public int getValue(final PriceMath r) {
        return r.getSecondaryCountInput();
    }

    @Override
    public void setValue(final PriceMath r, final int value) {
        r.setSecondaryCount(value);
    }

    SecondaryCountInputField(final String name) {
        super(name);
    }
}
