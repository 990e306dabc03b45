/*
 * Exposes a PriceMath record's last size as a named int field, reading and writing through the
 * record's own getter and setter.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Int field accessor for the record's last size.
 */
class IntFieldLastSize extends AbstractIntRecordField {
    @Override
    public int getValue(final PriceMath r) {
        return r.getLastSize();
    }

    @Override
    public void setValue(final PriceMath r, final int value) {
        r.setLastSize(value);
    }

    IntFieldLastSize(final String name) {
        super(name);
    }
}
