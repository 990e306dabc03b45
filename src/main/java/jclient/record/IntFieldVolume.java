/*
 * Exposes a PriceMath record's volume as a named int field, reading and writing through the
 * record's own getter and setter.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Int field accessor for the record's volume.
 */
class IntFieldVolume extends AbstractIntRecordField {
    @Override
    public int getValue(final PriceMath r) {
        return r.getVolume();
    }

    @Override
    public void setValue(final PriceMath r, final int value) {
        r.setVolume(value);
    }

    IntFieldVolume(final String name) {
        super(name);
    }
}
