/*
 * Int field for a record's quantity; getValue and setValue pass through to getQuantity and
 * setQuantity on the given PriceMath.
 */
package jclient.record;

import jclient.PriceMath;

class QuantityField extends AbstractIntRecordField {
    @Override
    public int getValue(final PriceMath r) {
        return r.getQuantity();
    }

    @Override
    public void setValue(final PriceMath r, final int value) {
        r.setQuantity(value);
    }

    QuantityField(final String name) {
        super(name);
    }
}
