/*
 * Double field for a record's reference value; getValue and setValue pass through to getReference
 * and setReference on the given PriceMath.
 */
package jclient.record;

import jclient.PriceMath;

class ReferenceField extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getReference();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setReference(value);
    }

    ReferenceField(final String name) {
        super(name);
    }
}
