/*
 * Int field for the primary count; getValue reads getPrimaryCountInput, while setValue writes
 * through setPrimaryCount, a different accessor on the record.
 */
package jclient.record;

import jclient.PriceMath;

class PrimaryCountInputField extends AbstractIntRecordField {
    @Override
    public int getValue(final PriceMath r) {
        return r.getPrimaryCountInput();
    }

    @Override
    public void setValue(final PriceMath r, final int value) {
        r.setPrimaryCount(value);
    }

    PrimaryCountInputField(final String name) {
        super(name);
    }
}
