/*
 * Exposes a PriceMath record's shortable state as a named int field, reading and writing through
 * the record's own getter and setter.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Int field accessor for the record's shortable state.
 */
class IntFieldShortable extends AbstractIntRecordField {
    @Override
    public int getValue(final PriceMath r) {
        return r.getShortable();
    }

    @Override
    public void setValue(final PriceMath r, final int value) {
        r.setShortable(value);
    }

    IntFieldShortable(final String name) {
        super(name);
    }
}
